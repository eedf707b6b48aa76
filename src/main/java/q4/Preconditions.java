/*
 * i returns its argument unchanged and throws NullPointerException when it is null.
 */
package q4;

import java.util.Objects;

public final class Preconditions {
    public static <T> T i(T value) {
        return Objects.requireNonNull(value);
    }
}
