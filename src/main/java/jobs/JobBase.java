/*
 * A cancellable context element whose whole state is one cause field, read and written under the
 * object's lock.
 */
package jobs;

import context.ContextKey;

import java.util.concurrent.CancellationException;

/** A job element: active until its first cancel, whose cause it keeps. */
public class JobBase implements Cancellable {
    // Null while the job is active.
    private CancellationException cause;

    @Override
    public final ContextKey getKey() {
        return JobKeys.JOB;
    }

    @Override
    public final synchronized boolean isActive() {
        // Active means no cause has been recorded yet.
        return cause == null;
    }

    // The first cause wins; later calls do nothing.
    @Override
    public final synchronized void cancel(CancellationException cause) {
        if (this.cause == null) {
            // A null cause is replaced with a default one, so after any cancel the field is
            // non-null and isActive stays false.
            this.cause = cause != null ? cause : new CancellationException("Job was cancelled");
        }
    }

    /**
     * Returns the recorded cause, which is the default exception when cancel was given null.
     */
    public final synchronized CancellationException cancellationException() {
        return cause;
    }
}
