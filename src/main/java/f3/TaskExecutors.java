/*
 * Holds a direct executor that never hands work to another thread.
 */
package f3;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    // Runs the command at once on the calling thread.
    public static final Executor j = Runnable::run;
}
