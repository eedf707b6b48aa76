/*
 * Holds a work id and flags for the charging, battery, storage and network conditions it needs;
 * all start off, and the network type starts at NOT_REQUIRED.
 */
package session;

/** One unit of work and the device conditions it needs. */
public final class WorkEntry {
    public static final int NOT_REQUIRED = 0;
    public static final int CONNECTED = 1;
    public static final int UNMETERED = 2;
    public static final int NOT_ROAMING = 3;
    public static final int METERED = 4;

    public final String id;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    /**
     * Takes one of the constants above; the default puts no condition on the network.
     */
    public int requiredNetworkType = NOT_REQUIRED;

    public WorkEntry(String id) {
        this.id = id;
    }
}
