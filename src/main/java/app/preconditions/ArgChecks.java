/*
 * Static argument checks that return their input so they can be nested in expressions;
 * checkNotEmpty rejects both null and an empty string with IllegalArgumentException.
 */
package app.preconditions;

public final class ArgChecks {

    private ArgChecks() {
    }

    public static Object checkNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    public static String checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }
}
