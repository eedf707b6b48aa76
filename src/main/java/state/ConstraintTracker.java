/*
 * Answers one device-condition query per call from current system state, with no caching or
 * listening. Battery and storage conditions come from the last sticky broadcast, and the network
 * condition comes from ConnectivityManager. The kind fixed at construction selects the branch of
 * getState, and any kind other than 0 to 2 falls into the network branch.
 */
package state;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;

/** Reads one device condition now; kind picks which (see the constants). */
public final class ConstraintTracker {
    public static final int CHARGING = 0;
    public static final int BATTERY_NOT_LOW = 1;
    public static final int STORAGE_NOT_LOW = 2;
    public static final int NETWORK = 3;

    public final Context context;
    public final int kind;

    public ConstraintTracker(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** A Boolean for the battery and storage kinds, a NetworkState for NETWORK. */
    public final Object getState() {
        switch (kind) {
            case CHARGING: {
                Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
                if (battery == null) {
                    // With no sticky battery broadcast, the device counts as not charging.
                    return false;
                }
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Status FULL counts as charging as well as CHARGING.
                return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }
            case BATTERY_NOT_LOW: {
                Intent battery = sticky(Intent.ACTION_BATTERY_CHANGED);
                if (battery == null) {
                    return false;
                }
                int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Example: level 15 on scale 100 gives 0.15, which is not above the threshold, so
                // the battery reads as low unless its status is unknown; level 16 gives 0.16 and
                // passes.
                float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > 0.15f;
            }
            case STORAGE_NOT_LOW:
                // Storage counts as not low exactly when no DEVICE_STORAGE_LOW sticky broadcast is
                // present.
                return sticky(Intent.ACTION_DEVICE_STORAGE_LOW) == null;
            default: {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                Network network = cm.getActiveNetwork();
                // With no active network, caps stays null, so validated and notRoaming read false.
                NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
                // The arguments follow NetworkState's constructor order: connected, validated,
                // metered, notRoaming.
                return new NetworkState(info != null && info.isConnected(),
                        caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                        cm.isActiveNetworkMetered(),
                        caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING));
            }
        }
    }

    // A null receiver only reads the last sticky broadcast for the action.
    private Intent sticky(String action) {
        return context.registerReceiver(null, new IntentFilter(action));
    }
}
