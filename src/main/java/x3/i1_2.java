package x3;

/** A referrer request for package a over connection b. */
public final class i1_2 {
    public final j1_2 b;
    public final String a;

    public i1_2(j1_2 b, String a) {
        this.b = b;
        this.a = a;
    }
}
