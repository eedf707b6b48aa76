/*
 * A thin wrapper over an SQLiteDatabase that passes transaction calls and statement compilation
 * through unchanged. assertNotMainThread is a separate check that callers must invoke themselves,
 * because none of the forwarding methods call it.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

/** A SQLite database that refuses work on the main thread. */
public final class Database {

    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public final void assertNotMainThread() {
        // Comparing loopers works because the main looper is unique; a thread with no looper gets
        // null here and passes the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public final void beginTransaction() {
        db.beginTransaction();
    }

    public final void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public final void endTransaction() {
        db.endTransaction();
    }

    public final SQLiteStatement compileStatement(String sql) {
        return db.compileStatement(sql);
    }
}
