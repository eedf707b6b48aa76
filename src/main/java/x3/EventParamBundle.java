/*
 * Wraps a Bundle of event params; c hands out a new Bundle built from it, so adding or removing
 * keys there leaves this one unchanged.
 */
package x3;

import android.os.Bundle;

/** Event params. */
public final class EventParamBundle {
    public final Bundle bundle;

    public EventParamBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle c() {
        return new Bundle(bundle);
    }
}
