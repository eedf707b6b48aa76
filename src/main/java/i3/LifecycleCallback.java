package i3;

import android.os.Bundle;

/** Lifecycle callback: b is onCreate with the saved state, c is onStop. */
public abstract class LifecycleCallback {
    public void b(Bundle savedState) {
    }

    public void c() {
    }
}
