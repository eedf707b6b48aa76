package x3;

/** Static helpers: completed tasks and the internal ↔ public event-name tables. */
public final class MeasurementHelpers {
    public static final String[] g = {"_s", "_e", "_f", "_v", "_cmp", "_iap"};
    public static final String[] e = {"session_start", "user_engagement", "first_open", "first_visit", "campaign_details", "in_app_purchase"};

    public static b4.p_2 G(Object result) {
        b4.p_2 task = new b4.p_2();
        task.setResult(result);
        return task;
    }

    public static String r0(String name, String[] from, String[] to) {
        for (int i = 0; i < from.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
