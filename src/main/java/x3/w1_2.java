package x3;

/** Service-side measurement service. */
public final class w1_2 {
    public final l4_2 c;

    public w1_2(l4_2 c) {
        this.c = c;
    }

    public final void O(y_2 event, n4_2 app) {
        c.h0();
        c.x(event, app.j);
    }
}
