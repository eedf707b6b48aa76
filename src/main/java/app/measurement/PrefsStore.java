/*
 * Wraps the measurement SharedPreferences together with their config and logger, and owns a
 * BundlePreferences named trigger_uri_sources. getUriSources reads that bundle back as a map from
 * source to timestamp.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import app.session.BundlePreferences;

/** Measurement's preferences, with the persisted trigger URI sources. */
public final class PrefsStore {

    private final SharedPreferences preferences;
    private final MeasurementConfig config;
    private final MeasurementLogger logger;
    public final BundlePreferences triggerUriSources;

    public PrefsStore(SharedPreferences preferences, MeasurementConfig config, MeasurementLogger logger) {
        this.preferences = preferences;
        this.config = config;
        this.logger = logger;
        this.triggerUriSources = new BundlePreferences(this, "trigger_uri_sources");
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public final MeasurementConfig getConfig() {
        return config;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }

    /** Pairs the stored sources with their timestamps by index; arrays that do not pair give nothing. */
    public final SparseArray<Long> getUriSources() {
        Bundle bundle = triggerUriSources.loadBundle();
        int[] sources = bundle.getIntArray("uriSources");
        long[] timestamps = bundle.getLongArray("uriTimestamps");
        SparseArray<Long> result = new SparseArray<>();
        // Missing or mismatched arrays give an empty map instead of a partial one, so three
        // sources with two timestamps yield nothing.
        if (sources == null || timestamps == null || sources.length != timestamps.length) {
            return result;
        }
        for (int i = 0; i < sources.length; i++) {
            // SparseArray.put replaces any earlier entry, so a repeated source keeps the timestamp
            // at its last index.
            result.put(sources[i], timestamps[i]);
        }
        return result;
    }
}
