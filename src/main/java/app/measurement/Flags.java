/*
 * Constant flag definitions with their names and defaults; MeasurementConfig overrides can replace
 * these per app or globally.
 */
package app.measurement;

public final class Flags {

    private Flags() {
    }

    public static final Flag<Boolean> TRIGGER_ERROR_CLASSIFICATION = new Flag<>("trigger_error_classification", true);

    /** In seconds. */
    public static final Flag<Integer> MAX_TRIGGER_RETRY_DELAY = new Flag<>("max_trigger_retry_delay", 8);

    public static final Flag<Boolean> BUNDLE_ARRAY_VALUES = new Flag<>("bundle_array_values", false);
}
