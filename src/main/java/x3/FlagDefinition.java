/*
 * Pairs a flag name with its default; MeasurementConfig.C looks the name up in its overrides and
 * falls back to byDefault.
 */
package x3;

/** A flag definition: its name and default. */
public final class FlagDefinition {
    // Gates the handling of batch upload statuses.
    public static final FlagDefinition K0 = new FlagDefinition("measurement.upload.batch_status_enabled", true);
    public final String name;
    public final boolean byDefault;

    public FlagDefinition(String name, boolean byDefault) {
        this.name = name;
        this.byDefault = byDefault;
    }
}
