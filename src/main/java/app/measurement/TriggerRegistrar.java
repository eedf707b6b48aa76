/*
 * Drains a queue of trigger URIs through a host callback, with at most one registration in flight.
 * processQueue takes the next URI, marks the registrar busy and passes the URI to the host with a
 * receiver. On success the flag is cleared, the URI sources are stored through SessionHandler and
 * the queue runs again; on error, SessionHandler.handleTriggerError takes over. All of this state
 * is read and changed on the service handler's thread.
 */
package app.measurement;

import android.os.Looper;
import android.os.OutcomeReceiver;

import app.session.SessionHandler;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.BiConsumer;

/**
 * Registers pending trigger URIs with the platform one at a time. The host takes a URI and a
 * receiver for its outcome; outcomes are handled on the service's handler thread.
 */
public final class TriggerRegistrar {

    public boolean registrationInProgress;
    public boolean backgroundRestricted;
    /**
     * Starts at one second; this class never changes it or retryTask.
     */
    public int retryDelaySeconds = 1;
    public RetryTask retryTask;
    public final MeasurementService service;
    private final PrefsStore prefsStore;
    private final AppIdentity identity;
    private final BiConsumer<TriggerUri, OutcomeReceiver<Object, Throwable>> host;
    /**
     * Unsynchronized; processQueue reads it only after checkThread has confirmed the worker
     * thread.
     */
    private final Queue<TriggerUri> pendingUris = new ArrayDeque<>();

    public TriggerRegistrar(MeasurementService service, PrefsStore prefsStore, AppIdentity identity,
            BiConsumer<TriggerUri, OutcomeReceiver<Object, Throwable>> host) {
        this.service = service;
        this.prefsStore = prefsStore;
        this.identity = identity;
        this.host = host;
    }

    public final void checkThread() {
        if (Looper.myLooper() != service.handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final MeasurementConfig getConfig() {
        return prefsStore.getConfig();
    }

    public final MeasurementLogger getLogger() {
        return prefsStore.getLogger();
    }

    public final PrefsStore getPrefsStore() {
        return prefsStore;
    }

    public final Queue<TriggerUri> getPendingUris() {
        return pendingUris;
    }

    public final AppIdentity getIdentity() {
        return identity;
    }

    /** Starts the next registration unless one is running or nothing waits. */
    public final void processQueue() {
        checkThread();
        // The busy check keeps registrations serial: a call made while one is pending returns at
        // once, and the pending success handler restarts the queue.
        if (registrationInProgress || pendingUris.isEmpty()) {
            return;
        }
        TriggerUri uri = pendingUris.poll();
        // Set before host.accept, so a host that answers synchronously on this thread still sees
        // the registrar as busy until its success handler clears the flag.
        registrationInProgress = true;
        host.accept(uri, new OutcomeReceiver<Object, Throwable>() {
            @Override
            public void onResult(Object result) {
                onWorker(() -> {
                    registrationInProgress = false;
                    new SessionHandler(uri, TriggerRegistrar.this).storeUriSources();
                    processQueue();
                });
            }

            @Override
            public void onError(Throwable error) {
                // An error leaves registrationInProgress set, so the queue stays stopped unless
                // handleTriggerError resets it.
                onWorker(() -> new SessionHandler(uri, TriggerRegistrar.this).handleTriggerError(error));
            }
        });
    }

    // The host may answer on any thread, but the registrar's state belongs to the worker thread.
    private void onWorker(Runnable r) {
        if (Looper.myLooper() == service.handler.getLooper()) {
            r.run();
        } else {
            service.handler.post(r);
        }
    }
}
