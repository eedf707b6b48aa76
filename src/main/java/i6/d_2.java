package i6;

import android.database.sqlite.SQLiteDatabase;

/** One open database. */
public final class d_2 {
    public final int id;
    public final String path;
    public final SQLiteDatabase db;

    public d_2(int id, String path, SQLiteDatabase db) {
        this.id = id;
        this.path = path;
        this.db = db;
    }
}
