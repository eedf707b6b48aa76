package i3;

import android.os.Bundle;

import java.util.ArrayDeque;

/** Lifecycle callback that queues actions until started. */
public final class QueueingLifecycleCallback extends LifecycleCallback {
    public boolean d;
    public Bundle savedState;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    @Override
    public void b(Bundle savedState) {
        this.savedState = savedState;
    }

    public final void e() {
        Runnable action;
        while (d && (action = queue.poll()) != null) {
            action.run();
        }
    }

    @Override
    public void c() {
        d = false;
    }
}
