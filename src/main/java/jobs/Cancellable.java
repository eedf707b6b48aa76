/*
 * A context element that can be cancelled with a cause and asked whether it is still active.
 */
package jobs;

import context.ContextElement;

import java.util.concurrent.CancellationException;

public interface Cancellable extends ContextElement {
    void cancel(CancellationException cause);

    boolean isActive();
}
