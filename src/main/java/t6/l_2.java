package t6;

/** A method call: name a, arguments b. */
public final class l_2 {
    public final String a;
    public final Object b;

    public l_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
