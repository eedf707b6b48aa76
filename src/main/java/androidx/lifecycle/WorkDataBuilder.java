/*
 * Stores an int kind and a LinkedHashMap, so iteration follows first insertion, and putting an
 * existing key again keeps its position.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/** A key-value builder, kept in insertion order. */
public final class WorkDataBuilder {

    public final int kind;
    public final Map<String, Object> a = new LinkedHashMap<>();

    public WorkDataBuilder(int kind) {
        this.kind = kind;
    }
}
