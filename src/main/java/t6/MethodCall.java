package t6;

/** A method call: name a, arguments b. */
public final class MethodCall {
    public final String a;
    public final Object b;

    public MethodCall(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
