package k;

/** Font-request callback adapter: the listener for a fetched font, and the last failure. */
public final class f_2 {
    public final app.task.w_2 e;
    // The status of the last failed fetch; 0 while none failed.
    public int failedStatus;

    public f_2(app.task.w_2 e) {
        this.e = e;
    }

    public final void a(int status) {
        failedStatus = status;
    }
}
