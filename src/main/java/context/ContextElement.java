/*
 * A single context entry that is itself a context, looked up by its own key.
 */
package context;

import app.util.AppUtils;

/** A context that holds exactly itself under its key. */
public interface ContextElement extends ExecutionContext {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        return AppUtils.getElementByKey(this, key);
    }
}
