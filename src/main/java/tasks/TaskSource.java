/*
 * Holds a task's result and a completion flag; setResult is synchronized and throws
 * IllegalStateException on a second call, so a task completes once.
 */
package tasks;

/** A task that its producer completes once with a result. */
public final class TaskSource {
    public Object result;
    public boolean complete;

    public final synchronized void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }
}
