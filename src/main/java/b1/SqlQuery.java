/*
 * Pairs SQL text with its positional string arguments for SqlDatabase.query.
 */
package b1;

public final class SqlQuery {

    public final String sql;
    public final String[] bindArgs;

    public SqlQuery(String sql, String[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }
}
