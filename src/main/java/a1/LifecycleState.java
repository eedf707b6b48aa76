package a1;

import android.os.Bundle;

/** Lifecycle state of the host: a is 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed. */
public final class LifecycleState {
    public int a;
    public Bundle c;

    public LifecycleState(int a, Bundle c) {
        this.a = a;
        this.c = c;
    }
}
