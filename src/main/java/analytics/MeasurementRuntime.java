/*
 * Creates the shared clock, log, persisted state, utilities, event sink and session helper once
 * per runtime. Other components reach them through this object's public fields. Measurement starts
 * out enabled.
 */
package analytics;

import android.content.Context;

import time.DefaultTimeSource;

/** Builds and wires the measurement parts for one app. */
public final class MeasurementRuntime {
    public final DefaultTimeSource clock = new DefaultTimeSource();
    public final AnalyticsLog log = new AnalyticsLog();
    public final PersistedState statePrefs;
    public final AnalyticsUtils utils;
    /**
     * This runs as a field initializer before the constructor body, while statePrefs and utils are
     * still null; EventComponent's constructor only stores the reference, so that is fine.
     */
    public final EventComponent events = new EventComponent(this);
    public final SessionHelper sessionHelper = new SessionHelper();
    public boolean measurementEnabled = true;

    public MeasurementRuntime(Context context) {
        // All persisted state lives in the private preferences file measurement.prefs.
        statePrefs = new PersistedState(context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE));
        utils = new AnalyticsUtils(context, log);
    }

    public final boolean isMeasurementEnabled() {
        return measurementEnabled;
    }

    /**
     * Both guards throw IllegalStateException on null: requireActive checks a log, and
     * requireInitialized checks any component.
     */
    public static void requireActive(AnalyticsLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
