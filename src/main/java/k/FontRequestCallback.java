/*
 * Holds the typeface listener and records the status of the latest failed font fetch.
 */
package k;

/** Font-request callback adapter: the listener for a fetched font, and the last failure. */
public final class FontRequestCallback {
    public final app.task.TypefaceListener listener;
    // The status of the last failed fetch; 0 while none failed.
    public int failedStatus;

    public FontRequestCallback(app.task.TypefaceListener listener) {
        this.listener = listener;
    }

    public final void onRequestFailed(int status) {
        // Each failure overwrites the previous status, and nothing here resets it to 0.
        failedStatus = status;
    }
}
