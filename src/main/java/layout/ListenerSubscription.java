/*
 * Holds a listener, the object it was registered on, and the removal method to call.
 */
package layout;

import java.lang.reflect.Method;

/** A registered listener, with what is needed to unregister it. */
public final class ListenerSubscription {
    public final Method removeMethod;
    public final Object receiver;
    public final Object listener;

    public ListenerSubscription(Method removeMethod, Object receiver, Object listener) {
        this.removeMethod = removeMethod;
        this.receiver = receiver;
        this.listener = listener;
    }

    public final void dispose() throws ReflectiveOperationException {
        // Calls removeMethod on receiver with listener. A second call invokes it again, and
        // reflection errors propagate to the caller.
        removeMethod.invoke(receiver, listener);
    }
}
