/*
 * Runs raw SQL queries against an SQLiteDatabase.
 */
package b1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public final class SqlDatabase {

    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public final Cursor query(SqlQuery query, CancellationSignal signal) {
        // rawQuery binds the strings to the ? placeholders in order; cancelling the signal stops
        // the query with an OperationCanceledException.
        return db.rawQuery(query.sql, query.bindArgs, signal);
    }
}
