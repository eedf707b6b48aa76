/*
 * One class covers five constraints, chosen by the kind field. appliesTo picks the WorkEntry flag
 * or network type for that kind. isBlockedBy reads the tracker state as a NetworkState for kinds 2
 * and 3 and as a Boolean for all other kinds.
 */
package constraints;

import android.os.Build;

import session.WorkEntry;
import state.ConstraintTracker;
import state.NetworkState;

/**
 * Kind 0 charging, 1 battery not low, 2 network connected, 3 unmetered network, 4 storage not
 * low.
 */
public final class TrackerConstraint extends ConstraintCheck {
    public final int kind;

    public TrackerConstraint(ConstraintTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    public TrackerConstraint(ConstraintTracker tracker) {
        // Without a kind, the check is for battery not low.
        this(tracker, 1);
    }

    @Override
    public final boolean appliesTo(WorkEntry entry) {
        switch (kind) {
            case 0:
                return entry.requiresCharging;
            case 1:
                return entry.requiresBatteryNotLow;
            case 2:
                return entry.requiredNetworkType == WorkEntry.CONNECTED;
            case 3:
                return entry.requiredNetworkType == WorkEntry.UNMETERED;
            default:
                // Kind 4 and any unlisted kind fall through to the storage flag.
                return entry.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isBlockedBy(Object state) {
        switch (kind) {
            case 2: {
                NetworkState net = (NetworkState) state;
                // Validation is known only from API 26.
                return !net.connected || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !net.validated);
            }
            case 3: {
                NetworkState net = (NetworkState) state;
                return !net.connected || net.metered;
            }
            default:
                // The Boolean is the satisfied state, so false blocks; for example, a charging
                // state of false blocks kind 0.
                return !(Boolean) state;
        }
    }
}
