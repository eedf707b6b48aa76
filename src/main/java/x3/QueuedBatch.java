/*
 * Immutable snapshot of one upload_queue row, built by MeasurementStore.J; fields follow the
 * table's columns, with rowId the row's implicit rowid.
 */
package x3;

/** One queued batch; c is its upload URI. */
public final class QueuedBatch {
    public final String appId;
    public final long rowId;
    /**
     * The array is stored as passed, so later changes to it by the caller show through here.
     */
    public final byte[] batch;
    public final String c;
    public final String headers;
    public final int uploadType;
    public final int retryCount;
    public final long associatedRowId;

    public QueuedBatch(String appId, long rowId, byte[] batch, String c, String headers, int uploadType, int retryCount, long associatedRowId) {
        this.appId = appId;
        this.rowId = rowId;
        this.batch = batch;
        this.c = c;
        this.headers = headers;
        this.uploadType = uploadType;
        this.retryCount = retryCount;
        this.associatedRowId = associatedRowId;
    }
}
