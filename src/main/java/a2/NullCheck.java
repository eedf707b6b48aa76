/*
 * q fails fast with NullPointerException on a null argument and otherwise does nothing.
 */
package a2;

import java.util.Objects;

public final class NullCheck {
    public static void q(Object value) {
        Objects.requireNonNull(value);
    }
}
