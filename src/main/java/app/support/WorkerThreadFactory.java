/*
 * Produces threads named from a shared counter; owner and kind are stored but not read here.
 */
package app.support;

import app.session.StateHolder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names each new worker thread with a running count, so threads of the shared pool can be told apart. */
public final class WorkerThreadFactory implements ThreadFactory {

    public final StateHolder owner;
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(StateHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement gives concurrent callers distinct numbers; the first thread is
        // engine-worker-0.
        return new Thread(r, "engine-worker-" + count.getAndIncrement());
    }
}
