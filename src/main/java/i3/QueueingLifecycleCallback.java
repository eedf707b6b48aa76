/*
 * Stores the saved state given to onCreate and holds Runnables in a FIFO queue that run only while
 * started is true.
 */
package i3;

import android.os.Bundle;

import java.util.ArrayDeque;

/** Lifecycle callback that queues actions until started. */
public final class QueueingLifecycleCallback extends LifecycleCallback {
    public boolean started;
    public Bundle savedState;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    @Override
    public void onCreate(Bundle savedState) {
        this.savedState = savedState;
    }

    public final void runQueued() {
        Runnable action;
        // started is checked before each poll, so clearing it partway through the drain leaves the
        // remaining actions queued.
        while (started && (action = queue.poll()) != null) {
            action.run();
        }
    }

    @Override
    public void onStop() {
        // After this, runQueued runs nothing until started is set again.
        started = false;
    }
}
