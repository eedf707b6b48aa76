/*
 * Keeps the open databases in a map keyed by id; closeDatabase closes one and drops its entry.
 */
package i6;

import android.util.Log;

import java.util.HashMap;

/** Database plugin: the open databases by id, under LOCK. */
public final class DatabasePlugin {
    public static final Object LOCK = new Object();
    public final HashMap<Integer, OpenDatabase> open = new HashMap<>();

    public static void closeDatabase(DatabasePlugin plugin, OpenDatabase db) {
        // A close failure or an already-closed database is only logged, never thrown, so the
        // removal below always runs.
        try {
            if (db.db.isOpen()) {
                db.db.close();
            } else {
                Log.e("Sqflite", "database " + db.path + " is already closed");
            }
        } catch (Exception e) {
            Log.e("Sqflite", "error closing database " + db.path, e);
        }
        // The int id boxes to an Integer, so remove matches the map key.
        plugin.open.remove(db.id);
    }
}
