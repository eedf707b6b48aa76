package x3;

/** Measurement runtime: worker j and logger i. */
public final class v1_2 {
    public final p1_2 j;
    public final u0_2 i;

    public v1_2(p1_2 j, u0_2 i) {
        this.j = j;
        this.i = i;
    }

    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
