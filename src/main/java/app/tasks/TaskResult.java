/*
 * Marker type for task results; it declares no methods.
 */
package app.tasks;

public interface TaskResult {
}
