package x3;

/** App metadata: j the app id (package name), k a second app id. */
public final class n4_2 {
    public final String j;
    public final String k;

    public n4_2(String j, String k) {
        this.j = j;
        this.k = k;
    }
}
