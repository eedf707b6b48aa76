/*
 * Wraps a UserAttribute; UploadScheduler stores and deletes conditional properties by that
 * attribute's name.
 */
package x3;

/** A conditional user property. */
public final class ConditionalUserProperty {
    public final UserAttribute property;

    public ConditionalUserProperty(UserAttribute property) {
        this.property = property;
    }
}
