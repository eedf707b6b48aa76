package x3;

/** A conditional user property. */
public final class g_2 {
    public final s4_2 l;

    public g_2(s4_2 l) {
        this.l = l;
    }
}
