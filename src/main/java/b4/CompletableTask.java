/*
 * Listeners registered before completion are queued; listeners registered after it run at once.
 * Each one is dispatched through its executor. The monitor guards complete and the listener list,
 * so every listener runs exactly once whichever thread wins the race.
 */
package b4;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** A task that completes once, with a result or an exception, and then runs its listeners. */
public final class CompletableTask {
    public boolean complete;
    public Object result;
    public Exception exception;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public final CompletableTask h(Executor executor, a0.Consumer listener) {
        // The listener always runs on the given executor, never on the thread that completes the
        // task or registers the listener.
        Runnable call = () -> executor.execute(() -> listener.accept(this));
        synchronized (this) {
            if (!complete) {
                listeners.add(call);
                return this;
            }
        }
        // The task is already complete, so the call dispatches directly, outside the lock.
        call.run();
        return this;
    }

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        ArrayList<Runnable> waiting;
        synchronized (this) {
            // Only the first setResult or setException counts; later calls return without changing
            // anything.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            // The snapshot is taken under the lock and run outside it, so executor calls never
            // hold the monitor. A listener added later sees complete set to true and runs itself.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : waiting) {
            r.run();
        }
    }
}
