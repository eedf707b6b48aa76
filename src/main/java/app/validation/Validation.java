/*
 * Holds a static check that accepts every value, null included, and returns without effect.
 */
package app.validation;

public final class Validation {

    private Validation() {
    }

    /** An optional builder part: null means the part was not set, which is allowed, so nothing is refused. */
    public static void check(Object value) {
    }
}
