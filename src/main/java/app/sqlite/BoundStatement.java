/*
 * Wraps an SQLiteStatement for binding values and running updates or deletes.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement; note that bindString takes the value before the index. */
public final class BoundStatement {

    public final SQLiteStatement statement;

    public BoundStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public final void bindNull(int index) {
        statement.bindNull(index);
    }

    public final void bindString(String value, int index) {
        // The SQLite bind index is 1-based.
        statement.bindString(index, value);
    }

    /** Runs an UPDATE or DELETE and returns the rows changed. */
    public final int execute() {
        // The returned count is the number of rows changed; statements other than UPDATE or DELETE
        // are not meant for this call.
        return statement.executeUpdateDelete();
    }
}
