package x3;

/** App metadata: j the app id (package name), k a second app id. */
public final class AppMetadata {
    public final String j;
    public final String k;

    public AppMetadata(String j, String k) {
        this.j = j;
        this.k = k;
    }
}
