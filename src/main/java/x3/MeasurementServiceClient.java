/*
 * Groups what the client needs to call the measurement service: the bound service, logger, prefs,
 * identity and utils, plus the time of the last successful call.
 */
package x3;

/** Client-side link to the measurement service; d is the bound service, or null. */
public final class MeasurementServiceClient {
    /**
     * Not final, unlike the other links, so the bound service can be replaced after construction.
     */
    public RemoteMeasurementService d;
    public final MeasurementLog logger;
    public final MeasurementPrefs prefs;
    public final AppIdentity identity;
    public final MeasurementUtils utils = new MeasurementUtils();
    // The time of the last successful service call, for the idle disconnect.
    public long lastActivity;

    public MeasurementServiceClient(RemoteMeasurementService d, MeasurementLog logger, MeasurementPrefs prefs, AppIdentity identity) {
        this.d = d;
        this.logger = logger;
        this.prefs = prefs;
        this.identity = identity;
    }

    /**
     * The method d() returns the logger, not the field d, which holds the service.
     */
    public final MeasurementLog d() {
        return logger;
    }

    public final MeasurementPrefs n() {
        return prefs;
    }

    public final AppIdentity s() {
        return identity;
    }

    public final MeasurementUtils o() {
        return utils;
    }

    public final void J() {
        // Wall-clock time, so a change of the system clock shifts the measured idle time.
        lastActivity = System.currentTimeMillis();
    }
}
