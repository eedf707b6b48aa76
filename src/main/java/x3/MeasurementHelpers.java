/*
 * Static helpers; g and e are parallel tables, each index pairing an internal short name with its
 * public name.
 */
package x3;

/** Static helpers: completed tasks and the internal ↔ public event-name tables. */
public final class MeasurementHelpers {
    public static final String[] g = {"_s", "_e", "_f", "_v", "_cmp", "_iap"};
    public static final String[] e = {"session_start", "user_engagement", "first_open", "first_visit", "campaign_details", "in_app_purchase"};

    /**
     * Returns a task already completed with result, through setResult.
     */
    public static b4.CompletableTask G(Object result) {
        b4.CompletableTask task = new b4.CompletableTask();
        task.setResult(result);
        return task;
    }

    /**
     * Linear search: the index of name in from picks the entry at the same index in to, so
     * r0("session_start", e, g) returns "_s"; an unmatched name gives null.
     */
    public static String r0(String name, String[] from, String[] to) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
