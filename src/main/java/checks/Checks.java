/*
 * Returns its argument after a null check, so it can be used inline; null throws a
 * NullPointerException with no message.
 */
package checks;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T ref) {
        if (ref == null) {
            throw new NullPointerException();
        }
        return ref;
    }
}
