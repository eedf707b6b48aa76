/*
 * Guards session work with two checks, the worker looper and an initialized flag, and gives access
 * to the owner's shared state, clock, log, events and session helper. Each accessor reads the
 * owner's field on every call, so all callers share the same instances.
 */
package analytics;

import android.os.Looper;

import time.DefaultTimeSource;

/** Starts and expires sessions; it must run on the worker looper once initialized. */
public final class SessionTracker {
    public final MeasurementRuntime owner;
    public final Looper worker;
    public boolean initialized;

    public SessionTracker(MeasurementRuntime owner, Looper worker) {
        this.owner = owner;
        this.worker = worker;
    }

    public final void checkWorkerThread() {
        // This compares the looper identities; a thread with no looper gets null from myLooper and
        // also fails.
        if (Looper.myLooper() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void checkInitialized() {
        // Nothing in this class sets initialized; the field is public and starts false, so this
        // throws until it is set.
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final PersistedState persistedState() {
        return owner.statePrefs;
    }

    public final DefaultTimeSource clock() {
        return owner.clock;
    }

    public final AnalyticsLog logger() {
        return owner.log;
    }

    public final EventComponent events() {
        return owner.events;
    }

    public final SessionHelper sessionHelper() {
        return owner.sessionHelper;
    }
}
