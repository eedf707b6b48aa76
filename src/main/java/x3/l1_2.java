package x3;

/** Per-app remote config: h maps appId → EES config, j caches the engines built from it. */
public final class l1_2 {
    public final o.k_2 h;
    public final EesEngineCache j;

    public l1_2(o.k_2 h) {
        this.h = h;
        this.j = new EesEngineCache(h);
    }
}
