/*
 * Lets a thread wait on a latch until the tasks it listens to complete.
 */
package k;

import java.util.concurrent.CountDownLatch;

/** Counts a latch down when the task it listens to completes. */
public final class LatchCountDownListener implements a0.Consumer<Object> {
    public final CountDownLatch latch;

    public LatchCountDownListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void accept(Object task) {
        // The task is ignored. Each call counts down once, so a latch of count n needs n
        // completions.
        latch.countDown();
    }
}
