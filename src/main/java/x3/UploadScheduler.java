/*
 * Writes measurement data into the store: events go to raw_events with params as JSON, user
 * attributes and conditional properties are upserted or deleted by (app_id, name), and E keeps
 * per-endpoint retry state. Every write reaches SQLite through c.w(), which opens the database on
 * first use.
 */
package x3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** Upload/log scheduler over the measurement store. */
public final class UploadScheduler {
    public final RemoteConfigs a;
    public final MeasurementStore c;
    public final MeasurementUtils g;
    public final MeasurementLog logger;
    // Upload URI → retry state (RetryBackoff) of that endpoint.
    public final HashMap E = new HashMap();

    public UploadScheduler(RemoteConfigs a, MeasurementStore c, MeasurementUtils g, MeasurementLog logger) {
        this.a = a;
        this.c = c;
        this.g = g;
        this.logger = logger;
    }

    /**
     * The same null guard as WorkerRuntime.j, used before reaching a component.
     */
    public static void z(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Fails fast with a named error when the store is missing, then opens the database so later
     * writes find it ready.
     */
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

    public final MeasurementLog d() {
        return logger;
    }

    public final void x(Event event, String appId) {
        // Copies every param into a map so JSONObject can serialize them; the JSON text goes into
        // the params column.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        for (String key : event.params.bundle.keySet()) {
            params.put(key, event.params.bundle.get(key));
        }
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        row.put("name", event.name);
        row.put("origin", event.origin);
        row.put("timestamp", event.timestamp);
        row.put("params", new JSONObject(params).toString());
        // insertOrThrow throws SQLException on failure rather than returning -1, so a failed event
        // write reaches the caller.
        c.w().insertOrThrow("raw_events", null, row);
    }

    public final void A(UserAttribute attr, AppMetadata app) {
        // Example: attribute "level" with Long 5 for app "a" replaces any earlier "level" row of
        // "a" with 5.
        upsert("user_attributes", app.appId, attr.name, attr.value());
    }

    public final void u(String name, AppMetadata app) {
        // Deletes by exact name within the app; an absent row is ignored.
        c.w().delete("user_attributes", "app_id=? AND name=?", new String[]{app.appId, name});
    }

    public final void N(ConditionalUserProperty cond, AppMetadata app) {
        upsert("conditional_properties", app.appId, cond.property.name, cond.property.value());
    }

    /**
     * Removal keys only on the wrapped property's name; its value plays no part.
     */
    public final void w(ConditionalUserProperty cond, AppMetadata app) {
        c.w().delete("conditional_properties", "app_id=? AND name=?", new String[]{app.appId, cond.property.name});
    }

    private void upsert(String table, String appId, String name, Object value) {
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        row.put("name", name);
        // Long and Double keep their numeric type; anything else, Integer included, is stored as
        // its String.valueOf text.
        if (value instanceof Long) {
            row.put("value", (Long) value);
        } else if (value instanceof Double) {
            row.put("value", (Double) value);
        } else {
            row.put("value", String.valueOf(value));
        }
        // CONFLICT_REPLACE together with the (app_id, name) primary key makes this an upsert.
        c.w().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
