package x3;

/** Batch upload status: j the upload_queue rowid, k 1 when uploaded, l a pending batch to promote (≤ 0 none). */
public final class BatchUploadStatus {
    public final long j;
    public final int k;
    public final long l;

    public BatchUploadStatus(long j, int k, long l) {
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
