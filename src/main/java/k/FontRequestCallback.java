package k;

/** Font-request callback adapter: the listener for a fetched font, and the last failure. */
public final class FontRequestCallback {
    public final app.task.TypefaceListener e;
    // The status of the last failed fetch; 0 while none failed.
    public int failedStatus;

    public FontRequestCallback(app.task.TypefaceListener e) {
        this.e = e;
    }

    public final void a(int status) {
        failedStatus = status;
    }
}
