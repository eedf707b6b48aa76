/*
 * A base callback whose two hooks do nothing, so subclasses override only the ones they need.
 */
package i3;

import android.os.Bundle;

/** Lifecycle callback: onCreate with the saved state, and onStop. */
public abstract class LifecycleCallback {
    public void onCreate(Bundle savedState) {
    }

    public void onStop() {
    }
}
