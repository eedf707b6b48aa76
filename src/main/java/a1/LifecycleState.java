/*
 * Mutable holder pairing a lifecycle state code with its saved Bundle; the fields are public and
 * set without checks.
 */
package a1;

import android.os.Bundle;

/** Lifecycle state of the host: state is 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed. */
public final class LifecycleState {
    public int state;
    public Bundle savedState;

    public LifecycleState(int state, Bundle savedState) {
        this.state = state;
        this.savedState = savedState;
    }
}
