/*
 * Sends the follow-up work to an executor.
 */
package c4;

import java.util.concurrent.Executor;

/** Schedules one pass of the follow-up work after a state change. */
public final class FollowUpScheduler {

    public final Executor executor;
    public final Runnable work;

    public FollowUpScheduler(Executor executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }

    public final void f() {
        // Each call queues one more run; calls are not merged.
        executor.execute(work);
    }
}
