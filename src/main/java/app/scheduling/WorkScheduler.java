/*
 * Declares no methods; it is the type of the work scheduler that SchedulerImpl carries.
 */
package app.scheduling;

public interface WorkScheduler {
}
