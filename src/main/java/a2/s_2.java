package a2;

import java.util.Objects;

public final class s_2 {
    public static void q(Object value) {
        Objects.requireNonNull(value);
    }
}
