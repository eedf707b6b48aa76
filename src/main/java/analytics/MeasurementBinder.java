/*
 * Adds nothing to MeasurementBackend; it only passes the runtime and worker Handler to the
 * superclass.
 */
package analytics;

import android.os.Handler;

/** The binder that clients reach the measurement service through. */
public final class MeasurementBinder extends MeasurementBackend {
    public MeasurementBinder(MeasurementRuntime runtime, Handler worker) {
        super(runtime, worker);
    }
}
