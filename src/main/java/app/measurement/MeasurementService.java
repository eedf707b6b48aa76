/*
 * Holds the Handler whose looper TriggerRegistrar checks against and posts to.
 */
package app.measurement;

import android.os.Handler;

/** The measurement service; its handler's thread is the worker thread for trigger registration. */
public final class MeasurementService {

    public final Handler handler;

    public MeasurementService(Handler handler) {
        this.handler = handler;
    }
}
