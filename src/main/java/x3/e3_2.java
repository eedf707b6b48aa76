package x3;

/** Client-side link to the measurement service; d is the bound service, or null. */
public final class e3_2 {
    public i0_2 d;
    public final u0_2 logger;
    public final MeasurementPrefs prefs;
    public final AppIdentity identity;
    public final r4_2 utils = new r4_2();
    // The time of the last successful service call, for the idle disconnect.
    public long lastActivity;

    public e3_2(i0_2 d, u0_2 logger, MeasurementPrefs prefs, AppIdentity identity) {
        this.d = d;
        this.logger = logger;
        this.prefs = prefs;
        this.identity = identity;
    }

    public final u0_2 d() {
        return logger;
    }

    public final MeasurementPrefs n() {
        return prefs;
    }

    public final AppIdentity s() {
        return identity;
    }

    public final r4_2 o() {
        return utils;
    }

    public final void J() {
        lastActivity = System.currentTimeMillis();
    }
}
