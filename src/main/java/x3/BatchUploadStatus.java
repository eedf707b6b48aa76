/*
 * Immutable report of one batch upload, tying an upload_queue rowid to its status and an optional
 * pending batch; RemoteMeasurementService.n carries it to the service.
 */
package x3;

/** Batch upload status: rowId the upload_queue rowid, status 1 when uploaded, pendingRowId a pending batch to promote (≤ 0 none). */
public final class BatchUploadStatus {
    public final long rowId;
    public final int status;
    public final long pendingRowId;

    public BatchUploadStatus(long rowId, int status, long pendingRowId) {
        this.rowId = rowId;
        this.status = status;
        this.pendingRowId = pendingRowId;
    }
}
