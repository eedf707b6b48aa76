package x3;

import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.w_2;

import java.util.HashMap;
import java.util.Map;

/** Builds and caches one event-editing engine per app. */
public final class EesEngineCache {
    public final Map configs;
    private final HashMap<String, w_2> engines = new HashMap<>();

    public EesEngineCache(Map configs) {
        this.configs = configs;
    }

    /** The app's engine, or null when it has no usable config (no rules, or an unknown op). */
    public final synchronized Object b(String appId) {
        w_2 engine = engines.get(appId);
        if (engine == null) {
            b3_2 config = (b3_2) configs.get(appId);
            if (config != null && config.p() != 0 && config.allOpsKnown()) {
                engine = new w_2(config);
                engines.put(appId, engine);
            }
        }
        return engine;
    }
}
