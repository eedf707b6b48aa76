/*
 * Immutable name and value pair; value() returns the same object as the public field, and
 * UploadScheduler reads it through value().
 */
package x3;

/** A user attribute; a null value means unset. */
public final class UserAttribute {
    public final String name;
    public final Object value;

    public UserAttribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public final Object value() {
        return value;
    }
}
