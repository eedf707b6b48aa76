/*
 * Backs a dynamic proxy: accept goes to the callback, and the Object methods get fixed answers.
 */
package layout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import callbacks.Callback;
import types.TypeRef;

/** Backs a Consumer proxy: each accepted value is type-checked and handed to the callback. */
public final class ConsumerHandler implements InvocationHandler {
    public final TypeRef type;
    public final Callback callback;

    public ConsumerHandler(TypeRef type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object proxy, Method m, Object[] args) {
        // Reflection passes null args for methods with no arguments, so null counts as zero.
        int count = args == null ? 0 : args.length;
        String name = m.getName();
        if (name.equals("accept") && count == 1) {
            // The argument goes through type.cast before the callback sees it, and null is
            // returned because accept is void.
            callback.invoke(type.cast(args[0]));
            return null;
        }
        if (name.equals("equals") && count == 1) {
            // Equality is proxy identity, so a proxy equals only itself.
            return proxy == args[0];
        }
        if (name.equals("hashCode") && count == 0) {
            return callback.hashCode();
        }
        if (name.equals("toString") && count == 0) {
            return callback.toString();
        }
        // Any other method, or a known name with the wrong argument count, throws.
        throw new UnsupportedOperationException("Unexpected method call " + m);
    }
}
