/*
 * Converts between Bundles and maps for measurement events: H turns a Bundle into a HashMap, J
 * turns a library event into an Event, toBundle builds its params Bundle from a map, and P returns
 * an instance id in a Bundle.
 */
package x3;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.EesEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Measurement utils: Bundle ↔ map conversion and result delivery. */
public final class MeasurementUtils {
    /**
     * With deep set, nested Bundles become maps and Parcelable arrays or lists become ArrayLists
     * whose Bundle items are converted too; with deep false, values pass unchanged. Example: {a:
     * Bundle{b: 1}} gives {a: {b: 1}}.
     */
    public static HashMap H(Bundle bundle, boolean deep) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (deep && value instanceof Bundle) {
                value = H((Bundle) value, true);
            } else if (deep && (value instanceof Parcelable[] || value instanceof List)) {
                ArrayList list = new ArrayList();
                // Non-Bundle items in a list or array are kept as they are.
                for (Object item : value instanceof List ? (List) value : Arrays.asList((Parcelable[]) value)) {
                    list.add(item instanceof Bundle ? H((Bundle) item, true) : item);
                }
                value = list;
            }
            map.put(key, value);
        }
        return map;
    }

    public static Event J(EesEvent event) {
        // Public names map back to short internal ones, so "session_start" becomes "_s"; names
        // missing from the table are kept as given, and origin is always "app".
        String name = MeasurementHelpers.r0(event.a, MeasurementHelpers.e, MeasurementHelpers.g);
        return new Event(name == null ? event.a : name, new EventParamBundle(toBundle(event.params)), "app", event.timestamp);
    }

    private static Bundle toBundle(Map<?, ?> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // String.valueOf turns a null key into "null".
            String key = String.valueOf(entry.getKey());
            Object v = entry.getValue();
            // The chain keeps String, Long, Integer, Double, Boolean, Map and List values;
            // anything else, such as Float or null, is dropped.
            if (v instanceof String) {
                bundle.putString(key, (String) v);
            } else if (v instanceof Long || v instanceof Integer) {
                bundle.putLong(key, ((Number) v).longValue());
            } else if (v instanceof Double) {
                bundle.putDouble(key, (Double) v);
            } else if (v instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) v);
            } else if (v instanceof Map) {
                bundle.putBundle(key, toBundle((Map) v));
            } else if (v instanceof List) {
                ArrayList<Bundle> list = new ArrayList<>();
                for (Object item : (List) v) {
                    // Only Map items survive in a list, each becoming a Bundle; other items are
                    // skipped.
                    if (item instanceof Map) {
                        list.add(toBundle((Map) item));
                    }
                }
                bundle.putParcelableArrayList(key, list);
            }
        }
        return bundle;
    }

    public final void P(String id, BundleReceiver receiver) {
        Bundle bundle = new Bundle();
        // The key matches the preference key MeasurementPrefs uses for the instance id.
        bundle.putString("app_instance_id", id);
        receiver.a(bundle);
    }
}
