/*
 * Guards worker-only code: p compares the current thread with the one given at construction and
 * throws on a mismatch.
 */
package x3;

/** The measurement worker; p() checks the caller runs on its thread. */
public final class MeasurementWorker {
    public final Thread thread;

    public MeasurementWorker(Thread thread) {
        this.thread = thread;
    }

    public final void p() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
