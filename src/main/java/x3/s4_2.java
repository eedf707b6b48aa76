package x3;

/** A user attribute; a null value means unset. */
public final class s4_2 {
    public final String k;
    public final Object value;

    public s4_2(String k, Object value) {
        this.k = k;
        this.value = value;
    }

    public final Object a() {
        return value;
    }
}
