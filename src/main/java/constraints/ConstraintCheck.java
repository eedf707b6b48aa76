/*
 * The base for work constraints. A subclass says which entries it governs and how to read the
 * tracker's state object, whose type depends on the subclass.
 */
package constraints;

import session.WorkEntry;
import state.ConstraintTracker;

/** One work constraint: whether it applies to an entry, and whether a tracker state blocks it. */
public abstract class ConstraintCheck {
    public final ConstraintTracker tracker;

    protected ConstraintCheck(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean appliesTo(WorkEntry entry);

    public abstract boolean isBlockedBy(Object state);
}
