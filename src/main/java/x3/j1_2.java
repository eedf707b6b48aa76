package x3;

/** The install-referrer service connection of a measurement runtime. */
public final class j1_2 {
    public final v1_2 a;

    public j1_2(v1_2 a) {
        this.a = a;
    }
}
