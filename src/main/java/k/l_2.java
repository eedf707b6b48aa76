package k;

import java.util.concurrent.CountDownLatch;

/** Counts a latch down when the task it listens to completes. */
public final class l_2 implements a0.a_2<Object> {
    public final CountDownLatch latch;

    public l_2(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void accept(Object task) {
        latch.countDown();
    }
}
