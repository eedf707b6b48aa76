/*
 * Holds a method name and its arguments as public final fields, set once by the constructor.
 */
package t6;

/** A method call: the method name and its arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
