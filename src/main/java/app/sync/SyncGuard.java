/*
 * Declares no methods; it is the type of the sync guard that SchedulerImpl carries.
 */
package app.sync;

public interface SyncGuard {
}
