/*
 * Resolves boolean flags from an override map, trying the app-specific key before the global one.
 */
package x3;

import java.util.Map;

/** Flag values: overrides keyed "appId:flag" or "flag", else the flag's default. */
public final class MeasurementConfig {
    public final Map<String, Boolean> overrides;

    public MeasurementConfig(Map<String, Boolean> overrides) {
        this.overrides = overrides;
    }

    public final boolean C(String appId, FlagDefinition flag) {
        // Example: appId "a" and flag "f" try "a:f", then "f", then the default; a null appId
        // skips the first lookup, and a stored false wins over a true default.
        Boolean value = appId == null ? null : overrides.get(appId + ":" + flag.name);
        if (value == null) {
            value = overrides.get(flag.name);
        }
        return value == null ? flag.byDefault : value;
    }
}
