package x3;

/** A conditional user property. */
public final class ConditionalUserProperty {
    public final UserAttribute l;

    public ConditionalUserProperty(UserAttribute l) {
        this.l = l;
    }
}
