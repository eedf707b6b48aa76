/*
 * Holds the ExecutionContext that a scope runs under; the field never changes.
 */
package dispatch;

import context.ExecutionContext;

public final class ContextBoundScope {
    public final ExecutionContext context;

    public ContextBoundScope(ExecutionContext context) {
        this.context = context;
    }
}
