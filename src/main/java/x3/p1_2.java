package x3;

/** The measurement worker; p() checks the caller runs on its thread. */
public final class p1_2 {
    public final Thread thread;

    public p1_2(Thread thread) {
        this.thread = thread;
    }

    public final void p() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
