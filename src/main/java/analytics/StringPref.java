/*
 * Wraps one String preference key; writes go through apply, so they are persisted asynchronously.
 */
package analytics;

import android.content.SharedPreferences;

public final class StringPref {
    public final SharedPreferences prefs;
    public final String key;

    public StringPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    // Null when the key was never written.
    public final String getValue() {
        return prefs.getString(key, null);
    }

    // A null value removes the key.
    public final void d(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        (value == null ? editor.remove(key) : editor.putString(key, value)).apply();
    }
}
