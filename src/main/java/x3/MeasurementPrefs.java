/*
 * Reads measurement state from SharedPreferences; z rebuilds consent on each call, and h reads the
 * instance id under "app_instance_id".
 */
package x3;

import android.content.SharedPreferences;

import analytics.StringPref;

import java.util.EnumMap;

/** Measurement preferences: consent (a boolean per StorageType name) and the app instance id. */
public final class MeasurementPrefs {
    public final SharedPreferences prefs;
    public final StringPref h;

    public MeasurementPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
        this.h = new StringPref(prefs, "app_instance_id");
    }

    public final ConsentState z() {
        EnumMap<StorageType, Boolean> granted = new EnumMap<>(StorageType.class);
        for (StorageType type : StorageType.values()) {
            // Only keys actually stored enter the map, so unset consent stays absent and
            // ConsentState treats it as granted; the true default in getBoolean never applies.
            if (prefs.contains(type.name())) {
                // A value of another type under that key makes getBoolean throw
                // ClassCastException.
                granted.put(type, prefs.getBoolean(type.name(), true));
            }
        }
        return new ConsentState(granted);
    }
}
