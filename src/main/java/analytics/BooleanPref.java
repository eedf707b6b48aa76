/*
 * Reads and writes one boolean under a fixed SharedPreferences key.
 */
package analytics;

import android.content.SharedPreferences;

public final class BooleanPref {
    public final SharedPreferences prefs;
    public final String key;

    public BooleanPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public final boolean get() {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public final void set(boolean value) {
        // apply persists asynchronously, but the in-memory value seen by get changes at once.
        prefs.edit().putBoolean(key, value).apply();
    }
}
