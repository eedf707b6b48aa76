/*
 * The service-side event list for measurement. logEventForApp appends an Event to this object's
 * own list, stamped with wall-clock time. The worker Handler is only handed out through
 * scheduler().
 */
package analytics;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** The service side of measurement: events for an app id are logged on the worker queue. */
public class MeasurementBackend {
    public final MeasurementRuntime runtime;
    public final Handler worker;
    public final List<EventComponent.Event> events = new ArrayList<>();

    public MeasurementBackend(MeasurementRuntime runtime, Handler worker) {
        this.runtime = runtime;
        this.worker = worker;
    }

    public final Handler scheduler() {
        return worker;
    }

    public final void logEventForApp(String appId, String name, Bundle params) {
        // The app id becomes the Event's origin, and the Event constructor copies params.
        events.add(new EventComponent.Event(appId, name, params, System.currentTimeMillis()));
    }
}
