/*
 * The atomic flag hands out the single cached statement to one caller at a time. Callers must pass
 * every acquired statement back to release exactly once, so the cached one is freed for reuse and
 * extras are closed.
 */
package app.sql;

import app.database.Database;
import app.sqlite.BoundStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps one compiled statement for reuse. A caller that finds it in use gets a fresh one, which is
 * closed on release.
 */
public final class StatementPool {

    private final Database db;
    private final String sql;
    private final AtomicBoolean inUse = new AtomicBoolean();
    private BoundStatement cached;

    public StatementPool(Database db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public final BoundStatement acquire() {
        // Only the caller that flips the flag from false to true gets the cached statement; it is
        // compiled lazily on the first such call.
        if (inUse.compareAndSet(false, true)) {
            if (cached == null) {
                cached = new BoundStatement(db.compileStatement(sql));
            }
            return cached;
        }
        return new BoundStatement(db.compileStatement(sql));
    }

    public final void release(BoundStatement s) {
        if (s == cached) {
            // Bindings are cleared before the flag is reset, so the next holder never sees the
            // previous caller's values.
            s.statement.clearBindings();
            inUse.set(false);
        } else {
            s.statement.close();
        }
    }
}
