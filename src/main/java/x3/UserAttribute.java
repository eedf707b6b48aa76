package x3;

/** A user attribute; a null value means unset. */
public final class UserAttribute {
    public final String k;
    public final Object value;

    public UserAttribute(String k, Object value) {
        this.k = k;
        this.value = value;
    }

    public final Object a() {
        return value;
    }
}
