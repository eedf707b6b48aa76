package j2;

import android.os.Bundle;

import app.assetpack.Task;
import app.session.SessionHandler;
import c4.v0_2;

/** Decides whether a state bundle is delivered; the decision itself is SessionHandler's. */
public final class l_2 implements Task {

    public final v0_2 store;
    public final Bundle bundle;

    public l_2(v0_2 store, Bundle bundle) {
        this.store = store;
        this.bundle = bundle;
    }

    @Override
    public final Object run() {
        return new SessionHandler(store, bundle).getSessionStatus();
    }
}
