/*
 * Wraps a string so that it prints exactly as itself when logged through toString.
 */
package app.measurement;

/** A value wrapped for the log. */
public final class LogValue {

    public final String value;

    public LogValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
