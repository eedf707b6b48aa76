/*
 * Wraps a Class for checked casts; cast passes null through and throws ClassCastException for a
 * value of another type.
 */
package types;

/** A runtime type that values are checked against. */
public final class TypeRef {
    public final Class<?> type;

    public TypeRef(Class<?> type) {
        this.type = type;
    }

    public final Object cast(Object value) {
        return type.cast(value);
    }
}
