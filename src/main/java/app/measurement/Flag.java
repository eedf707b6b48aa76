/*
 * A generic pair of name and default. get returns the default for any argument, including null, so
 * MeasurementConfig can call it as flag.get(null).
 */
package app.measurement;

/** A named flag with its default value. */
public final class Flag<V> {

    public final String name;
    public final V defaultValue;

    public Flag(String name, V defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The argument is not used: a flag has one default for every caller. */
    public final V get(Object ignored) {
        return defaultValue;
    }
}
