/*
 * Rejects a null provided service with a NullPointerException whose message the tests compare
 * exactly.
 */
package x3;

public final class ServiceValidator {

    /** A provided service must never be null. */
    public static void validate(Object service) {
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
