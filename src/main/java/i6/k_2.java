package i6;

import android.util.Log;

import java.util.HashMap;

/** Database plugin: the open databases by id, under the lock g. */
public final class k_2 {
    public static final Object g = new Object();
    public final HashMap<Integer, d_2> open = new HashMap<>();

    public static void a(k_2 plugin, d_2 db) {
        try {
            if (db.db.isOpen()) {
                db.db.close();
            } else {
                Log.e("Sqflite", "database " + db.path + " is already closed");
            }
        } catch (Exception e) {
            Log.e("Sqflite", "error closing database " + db.path, e);
        }
        plugin.open.remove(db.id);
    }
}
