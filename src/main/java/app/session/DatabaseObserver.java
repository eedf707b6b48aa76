/*
 * Ties a session handler to one database and an int kind; all three are final and set once at
 * construction.
 */
package app.session;

import app.database.Database;

public final class DatabaseObserver {

    public final SessionHandler owner;
    public final Database database;
    public final int kind;

    public DatabaseObserver(SessionHandler owner, Database database, int kind) {
        this.owner = owner;
        this.database = database;
        this.kind = kind;
    }
}
