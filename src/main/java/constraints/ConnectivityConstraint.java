/*
 * A constraint for entries whose required network type is METERED. A network state blocks them
 * unless it is both connected and metered.
 */
package constraints;

import session.WorkEntry;
import state.ConstraintTracker;
import state.NetworkState;

/** Work that needs a metered network. */
public final class ConnectivityConstraint extends ConstraintCheck {
    public ConnectivityConstraint(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public final boolean appliesTo(WorkEntry entry) {
        return entry.requiredNetworkType == WorkEntry.METERED;
    }

    @Override
    public final boolean isBlockedBy(Object state) {
        NetworkState net = (NetworkState) state;
        // Example: a connected but unmetered network blocks; a connected and metered one does not.
        return !net.connected || !net.metered;
    }
}
