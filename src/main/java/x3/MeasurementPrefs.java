package x3;

import android.content.SharedPreferences;

import analytics.StringPref;

import java.util.EnumMap;

/** Measurement preferences: consent (a boolean per e2_2 name) and the app instance id. */
public final class MeasurementPrefs {
    public final SharedPreferences prefs;
    public final StringPref h;

    public MeasurementPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
        this.h = new StringPref(prefs, "app_instance_id");
    }

    public final ConsentState z() {
        EnumMap<e2_2, Boolean> granted = new EnumMap<>(e2_2.class);
        for (e2_2 type : e2_2.values()) {
            if (prefs.contains(type.name())) {
                granted.put(type, prefs.getBoolean(type.name(), true));
            }
        }
        return new ConsentState(granted);
    }
}
