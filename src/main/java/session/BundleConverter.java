/*
 * Copies chosen values out of a Bundle into a WorkDataBuilder, storing each under prefix + key,
 * and each copy method decides for itself what an absent value does. The fields are typed Object
 * and cast on every call; the only constructor sets them to a Bundle and a WorkDataBuilder, so the
 * casts hold.
 */
package session;

import android.os.Bundle;

import androidx.lifecycle.WorkDataBuilder;

import java.util.ArrayList;

/** Mode 15 copies keys from a Bundle into a map, under prefix + key. */
public final class BundleConverter {

    public final int mode;
    public final String prefix;
    public final Object source;
    public final Object target;

    public BundleConverter(String prefix, Bundle source, WorkDataBuilder target) {
        this.mode = 15;
        this.prefix = prefix;
        this.source = source;
        this.target = target;
    }

    public final void copyString(String key) {
        String value = ((Bundle) source).getString(key);
        // A key that is absent or maps to null is skipped, so the target never receives null; for
        // example, prefix "p." with key "id" stores under "p.id".
        if (value != null) {
            ((WorkDataBuilder) target).a.put(prefix + key, value);
        }
    }

    public final void copyInt(String key) {
        Bundle bundle = (Bundle) source;
        // getInt returns 0 for an absent key, so the containsKey check keeps absent keys out of
        // the target instead of storing 0.
        if (bundle.containsKey(key)) {
            ((WorkDataBuilder) target).a.put(prefix + key, bundle.getInt(key));
        }
    }

    /**
     * Unlike copyString and copyInt, this always writes; an absent key stores def.
     */
    public final void copyLong(String key, long def) {
        ((WorkDataBuilder) target).a.put(prefix + key, ((Bundle) source).getLong(key, def));
    }

    /** Copies the list as a String[] and returns it; an absent list reads as empty. */
    public final ArrayList<String> getStringList(String key) {
        ArrayList<String> list = ((Bundle) source).getStringArrayList(key);
        // In this case nothing is written to the target.
        if (list == null) {
            return new ArrayList<>();
        }
        ((WorkDataBuilder) target).a.put(prefix + key, list.toArray(new String[0]));
        // The caller gets the Bundle's own list, while the target holds a separate String[] copy.
        return list;
    }
}
