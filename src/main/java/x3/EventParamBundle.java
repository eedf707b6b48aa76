package x3;

import android.os.Bundle;

/** Event params. */
public final class EventParamBundle {
    public final Bundle j;

    public EventParamBundle(Bundle j) {
        this.j = j;
    }

    public final Bundle c() {
        return new Bundle(j);
    }
}
