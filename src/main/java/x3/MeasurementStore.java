/*
 * SQLiteOpenHelper for the measurement database: onCreate builds four tables, the connection opens
 * lazily on first use, and upload_queue rows are deleted or have their retry count raised by
 * rowid, with SQLite errors logged rather than thrown.
 */
package x3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/** The measurement SQLite store. Tables keep SQLite's implicit rowid. */
public final class MeasurementStore extends SQLiteOpenHelper {
    /**
     * user_attributes and conditional_properties key on (app_id, name), so a replace insert
     * overwrites an app's value by name; their untyped value column keeps numbers and text as
     * given.
     */
    private static final String[] TABLES = {
        "CREATE TABLE upload_queue(app_id TEXT NOT NULL, measurement_batch BLOB NOT NULL, upload_uri TEXT NOT NULL, upload_headers TEXT, upload_type INTEGER NOT NULL, retry_count INTEGER NOT NULL DEFAULT 0, creation_timestamp INTEGER NOT NULL, associated_row_id INTEGER)",
        "CREATE TABLE raw_events(app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, timestamp INTEGER NOT NULL, params TEXT)",
        "CREATE TABLE user_attributes(app_id TEXT NOT NULL, name TEXT NOT NULL, value, PRIMARY KEY(app_id, name))",
        "CREATE TABLE conditional_properties(app_id TEXT NOT NULL, name TEXT NOT NULL, value, PRIMARY KEY(app_id, name))"};
    public final MeasurementWorker worker;
    public final MeasurementConfig config;
    public final MeasurementLog logger;
    public final n3.WallClock clock = new n3.WallClock();
    private SQLiteDatabase db;

    public MeasurementStore(Context context, MeasurementWorker worker, MeasurementConfig config, MeasurementLog logger) {
        // Version 1 is passed here and onUpgrade is empty, so raising the version alone would
        // leave existing tables unchanged.
        super(context, "measurement.db", null, 1);
        this.worker = worker;
        this.config = config;
        this.logger = logger;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; each statement must succeed or
        // creation fails.
        for (String sql : TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final MeasurementConfig l() {
        return config;
    }

    /**
     * Throws unless the caller runs on the worker's thread.
     */
    public final void p() {
        worker.p();
    }

    /**
     * synchronized so concurrent first callers open one connection; later calls return at once.
     */
    public final synchronized void t() {
        if (db == null) {
            db = getWritableDatabase();
        }
    }

    /**
     * Every query path goes through here, so the database opens on the first one.
     */
    public final SQLiteDatabase w() {
        t();
        return db;
    }

    public final MeasurementLog d() {
        return logger;
    }

    public final n3.WallClock f() {
        return clock;
    }

    /**
     * Only builds a QueuedBatch from the given values; nothing is read from the database.
     */
    public final QueuedBatch J(String appId, long rowId, byte[] batch, String uploadUri, String uploadHeaders, int uploadType, int retryCount, long associatedRowId) {
        return new QueuedBatch(appId, rowId, batch, uploadUri, uploadHeaders, uploadType, retryCount, associatedRowId);
    }

    public final void N(long rowId) {
        try {
            // A rowid with no row deletes nothing and raises no error.
            w().execSQL("DELETE FROM upload_queue WHERE rowid=?", new Object[]{rowId});
        } catch (SQLiteException e) {
            // Failures are logged with the rowId and exception instead of thrown, so callers carry
            // on.
            logger.error.a(rowId, e, "Failed to delete a MeasurementBatch in a upload_queue table. rowId");
        }
    }

    public final void i0(long rowId) {
        try {
            // Example: a row with retry_count 2 becomes 3; SQLite does the increment, so no read
            // is needed first.
            w().execSQL("UPDATE upload_queue SET retry_count=retry_count+1 WHERE rowid=?", new Object[]{rowId});
        } catch (SQLiteException e) {
            logger.error.a(rowId, e, "Failed to increment the retry count of a MeasurementBatch. rowId");
        }
    }
}
