package n3;

/** Wall clock. */
public final class b_2 {
    public final long a() {
        return System.currentTimeMillis();
    }
}
