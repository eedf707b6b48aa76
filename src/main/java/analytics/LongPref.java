/*
 * Reads and writes one long under a fixed SharedPreferences key; a key that was never written
 * reads as 0, and setValue applies asynchronously.
 */
package analytics;

import android.content.SharedPreferences;

public final class LongPref {
    public final SharedPreferences prefs;
    public final String key;

    public LongPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public final long get() {
        return prefs.getLong(key, 0);
    }

    public final void setValue(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
