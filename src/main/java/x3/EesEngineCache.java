/*
 * Lazily builds one engine per app id from a shared config map and keeps it; b is synchronized, so
 * concurrent first calls for an app build its engine only once.
 */
package x3;

import com.google.android.gms.internal.measurement.EesConfig;
import com.google.android.gms.internal.measurement.EesEngine;

import java.util.HashMap;
import java.util.Map;

/** Builds and caches one event-editing engine per app. */
public final class EesEngineCache {
    public final Map configs;
    private final HashMap<String, EesEngine> engines = new HashMap<>();

    public EesEngineCache(Map configs) {
        this.configs = configs;
    }

    /** The app's engine, or null when it has no usable config (no rules, or an unknown op). */
    public final synchronized Object b(String appId) {
        // A failed lookup is not cached: an app without a usable config is checked again on every
        // call, and a config added to the map later takes effect then.
        EesEngine engine = engines.get(appId);
        if (engine == null) {
            EesConfig config = (EesConfig) configs.get(appId);
            if (config != null && config.p() != 0 && config.allOpsKnown()) {
                engine = new EesEngine(config);
                // Once stored, the engine is kept, so later changes to that app's config do not
                // rebuild it.
                engines.put(appId, engine);
            }
        }
        return engine;
    }
}
