/*
 * Holds the executor, backend lookup, work scheduler and sync guard as public final fields that
 * the constructor sets once. It has no behavior of its own, so callers read these collaborators
 * directly.
 */
package app.scheduling;

import app.backends.BackendLookup;
import app.sync.SyncGuard;

import java.util.concurrent.Executor;

public final class SchedulerImpl {

    public final Executor executor;
    public final BackendLookup backendLookup;
    public final WorkScheduler workScheduler;
    public final SyncGuard syncGuard;

    public SchedulerImpl(Executor executor, BackendLookup backendLookup, WorkScheduler workScheduler, SyncGuard syncGuard) {
        this.executor = executor;
        this.backendLookup = backendLookup;
        this.workScheduler = workScheduler;
        this.syncGuard = syncGuard;
    }
}
