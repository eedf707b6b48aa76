package x3;

import android.content.SharedPreferences;

/** One string preference; null removes it. */
public final class StringPref {
    public final SharedPreferences prefs;
    public final String key;

    public StringPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public final void d(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        (value == null ? editor.remove(key) : editor.putString(key, value)).apply();
    }
}
