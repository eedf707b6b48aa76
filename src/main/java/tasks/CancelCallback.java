/*
 * Single-method callback invoked when a task is canceled; it takes no arguments.
 */
package tasks;

public interface CancelCallback {
    void onCanceled();
}
