/*
 * The singleton empty context. Lookups always return null, and adding any context to it returns
 * that context unchanged.
 */
package context;

/** The context with no elements; it is the identity of plus. */
public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext other) {
        return other;
    }
}
