/*
 * A task that holds a session store and a state bundle; running it returns the session status.
 */
package j2;

import android.os.Bundle;

import app.assetpack.Task;
import app.session.SessionHandler;
import c4.LockedSessionStore;

/** Decides whether a state bundle is delivered; the decision itself is SessionHandler's. */
public final class DeliveryCheckTask implements Task {

    public final LockedSessionStore store;
    public final Bundle bundle;

    public DeliveryCheckTask(LockedSessionStore store, Bundle bundle) {
        this.store = store;
        this.bundle = bundle;
    }

    @Override
    public final Object run() {
        // A new SessionHandler is built on every run, so no handler state carries over from one
        // run to the next.
        return new SessionHandler(store, bundle).getSessionStatus();
    }
}
