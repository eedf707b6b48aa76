package q4;

import java.util.Objects;

public final class m_2 {
    public static <T> T i(T value) {
        return Objects.requireNonNull(value);
    }
}
