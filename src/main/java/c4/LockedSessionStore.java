/*
 * Adds a locked entry point to the session store.
 */
package c4;

import app.assetpack.PackStorage;
import app.assetpack.SessionStore;
import app.assetpack.Task;

/** The session store as the state-update runners see it; tasks run under its lock. */
public class LockedSessionStore extends SessionStore {

    public LockedSessionStore(PackStorage storage) {
        super(storage);
    }

    /**
     * Tasks passed here run one at a time under this store's monitor; the task's return value is
     * passed back.
     */
    public final synchronized Object b(Task task) {
        return task.run();
    }
}
