/*
 * A JobBase that also holds a parent; cancelling it never touches the parent.
 */
package jobs;

public final class DefaultJob extends JobBase {
    public final Cancellable parent;

    public DefaultJob(Cancellable parent) {
        this.parent = parent;
    }
}
