/*
 * Stores flag overrides in one map keyed by pairs of app id and flag built with Arrays.asList;
 * these lists compare by content, so a freshly built pair finds an earlier entry.
 */
package app.measurement;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Flag values with overrides per app and global ones (app id null). */
public final class MeasurementConfig {

    private final Map<Object, Object> overrides = new HashMap<>();

    public final void set(String appId, Flag<?> flag, Object value) {
        overrides.put(Arrays.asList(appId, flag), value);
    }

    /** An app's own override wins over the global one, which wins over the flag's default. */
    public final boolean isEnabled(String appId, Flag<Boolean> flag) {
        Object value = overrides.get(Arrays.asList(appId, flag));
        // If app a has no entry and the global entry is true, this second lookup returns true;
        // with a null appId, the first lookup was already the global one.
        if (value == null && appId != null) {
            value = overrides.get(Arrays.asList(null, flag));
        }
        return value != null ? (Boolean) value : flag.get(null);
    }
}
