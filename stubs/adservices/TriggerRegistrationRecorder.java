// Stand-in for the platform's ad-services trigger registration (MeasurementManager.registerTrigger),
// which does not work under Robolectric. It keeps each URI with its receiver until a caller
// completes it with success or a Throwable.
package adservices;

import android.os.OutcomeReceiver;

import app.measurement.TriggerUri;

import java.util.ArrayDeque;
import java.util.function.BiConsumer;

public final class TriggerRegistrationRecorder implements BiConsumer<TriggerUri, OutcomeReceiver<Object, Throwable>> {

    public final ArrayDeque<TriggerUri> uris = new ArrayDeque<>();
    private final ArrayDeque<OutcomeReceiver<Object, Throwable>> receivers = new ArrayDeque<>();

    /**
     * Only queues the call; unlike the platform's registerTrigger, no outcome reaches the receiver
     * until completeNext runs.
     */
    @Override
    public void accept(TriggerUri uri, OutcomeReceiver<Object, Throwable> receiver) {
        uris.add(uri);
        receivers.add(receiver);
    }

    /** Completes the oldest pending registration: a null error means it succeeded. */
    public void completeNext(Throwable errorOrNull) {
        uris.poll();
        OutcomeReceiver<Object, Throwable> receiver = receivers.poll();
        if (errorOrNull == null) {
            receiver.onResult(null);
        } else {
            receiver.onError(errorOrNull);
        }
    }
}
