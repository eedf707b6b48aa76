/*
 * Wraps a font-request failure in a Runnable so it can be posted to a handler and delivered later.
 */
package app.callback;

import app.session.SessionHandler;

/** Tells the font-request callback that the fetch failed, on the thread of the handler it is posted to. */
public final class FailureRunnable implements Runnable {

    public final SessionHandler owner;
    public final k.FontRequestCallback callback;
    public final int status;

    public FailureRunnable(SessionHandler owner, k.FontRequestCallback callback, int status) {
        this.owner = owner;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        // Only the callback and status are used here; owner is stored but never read.
        callback.onRequestFailed(status);
    }
}
