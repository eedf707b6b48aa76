/*
 * One callback that removes the listener tied to a given task result.
 */
package app.tasks;

public interface RemovalCallback {
    void removeListener(TaskResult result);
}
