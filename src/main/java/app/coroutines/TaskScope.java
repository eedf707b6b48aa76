/*
 * Wraps the Executor that SharedUtils.launch hands blocks to.
 */
package app.coroutines;

import java.util.concurrent.Executor;

/** Where launched blocks run. */
public final class TaskScope {

    public final Executor executor;

    public TaskScope(Executor executor) {
        this.executor = executor;
    }
}
