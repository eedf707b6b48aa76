/*
 * Keeps the config map and a cache over it; the same map object goes to the cache, so later
 * entries in h reach it.
 */
package x3;

/** Per-app remote config: h maps appId → EES config, j caches the engines built from it. */
public final class RemoteConfigs {
    public final o.k_2 h;
    public final EesEngineCache j;

    public RemoteConfigs(o.k_2 h) {
        this.h = h;
        this.j = new EesEngineCache(h);
    }
}
