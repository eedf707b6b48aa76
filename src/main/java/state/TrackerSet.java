/*
 * Builds one ConstraintTracker per condition kind, all sharing the same Context, so each field
 * answers a single condition through getState.
 */
package state;

import android.content.Context;

/** The trackers that work constraints read; the network tracker serves every network check. */
public final class TrackerSet {
    public final ConstraintTracker chargingTracker;
    public final ConstraintTracker batteryTracker;
    public final ConstraintTracker storageTracker;
    public final ConstraintTracker networkTracker;

    public TrackerSet(Context context) {
        chargingTracker = new ConstraintTracker(context, ConstraintTracker.CHARGING);
        batteryTracker = new ConstraintTracker(context, ConstraintTracker.BATTERY_NOT_LOW);
        storageTracker = new ConstraintTracker(context, ConstraintTracker.STORAGE_NOT_LOW);
        // Construction only stores the context and kind; no system state is read until getState is
        // called.
        networkTracker = new ConstraintTracker(context, ConstraintTracker.NETWORK);
    }
}
