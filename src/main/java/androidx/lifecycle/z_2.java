package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/** A key-value builder, kept in insertion order. */
public final class z_2 {

    public final int kind;
    public final Map<String, Object> a = new LinkedHashMap<>();

    public z_2(int kind) {
        this.kind = kind;
    }
}
