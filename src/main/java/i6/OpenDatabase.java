/*
 * Immutable pairing of an id and a file path with their SQLiteDatabase handle; DatabasePlugin puts
 * the path in its log messages.
 */
package i6;

import android.database.sqlite.SQLiteDatabase;

/** One open database. */
public final class OpenDatabase {
    public final int id;
    public final String path;
    public final SQLiteDatabase db;

    public OpenDatabase(int id, String path, SQLiteDatabase db) {
        this.id = id;
        this.path = path;
        this.db = db;
    }
}
