package i3;

import android.os.Bundle;

/** Lifecycle callback: b is onCreate with the saved state, c is onStop. */
public abstract class a0_2 {
    public void b(Bundle savedState) {
    }

    public void c() {
    }
}
