/*
 * A constraint for entries that require NOT_ROAMING. The state must be a NetworkState, and only a
 * connected, non-roaming network leaves them unblocked.
 */
package constraints;

import session.WorkEntry;
import state.ConstraintTracker;
import state.NetworkState;

/** Work that must not run while roaming. */
public final class NetworkConstraint extends ConstraintCheck {
    public NetworkConstraint(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public final boolean appliesTo(WorkEntry entry) {
        return entry.requiredNetworkType == WorkEntry.NOT_ROAMING;
    }

    @Override
    public final boolean isBlockedBy(Object state) {
        NetworkState net = (NetworkState) state;
        // A disconnected network blocks even when it is not roaming.
        return !net.connected || !net.notRoaming;
    }
}
