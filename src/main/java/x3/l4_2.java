package x3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** Upload/log scheduler over the measurement store. */
public final class l4_2 {
    public final l1_2 a;
    public final l_2 c;
    public final r4_2 g;
    public final u0_2 logger;
    // Upload URI → retry state (j4_2) of that endpoint.
    public final HashMap E = new HashMap();

    public l4_2(l1_2 a, l_2 c, r4_2 g, u0_2 logger) {
        this.a = a;
        this.c = c;
        this.g = g;
        this.logger = logger;
    }

    public static void z(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public final void h0() {
        if (c == null) {
            throw new IllegalStateException("UploadController is not initialized");
        }
        c.t();
    }

    public final MeasurementConfig W() {
        z(c);
        return c.l();
    }

    public final u0_2 d() {
        return logger;
    }

    public final void x(y_2 event, String appId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        for (String key : event.k.j.keySet()) {
            params.put(key, event.k.j.get(key));
        }
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        row.put("name", event.j);
        row.put("origin", event.l);
        row.put("timestamp", event.m);
        row.put("params", new JSONObject(params).toString());
        c.w().insertOrThrow("raw_events", null, row);
    }

    public final void A(s4_2 attr, n4_2 app) {
        upsert("user_attributes", app.j, attr.k, attr.a());
    }

    public final void u(String name, n4_2 app) {
        c.w().delete("user_attributes", "app_id=? AND name=?", new String[]{app.j, name});
    }

    public final void N(g_2 cond, n4_2 app) {
        upsert("conditional_properties", app.j, cond.l.k, cond.l.a());
    }

    public final void w(g_2 cond, n4_2 app) {
        c.w().delete("conditional_properties", "app_id=? AND name=?", new String[]{app.j, cond.l.k});
    }

    private void upsert(String table, String appId, String name, Object value) {
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        row.put("name", name);
        if (value instanceof Long) {
            row.put("value", (Long) value);
        } else if (value instanceof Double) {
            row.put("value", (Double) value);
        } else {
            row.put("value", String.valueOf(value));
        }
        c.w().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
