package app.callback;

import app.session.SessionHandler;

/** Tells the font-request callback that the fetch failed, on the thread of the handler it is posted to. */
public final class FailureRunnable implements Runnable {

    public final SessionHandler owner;
    public final k.f_2 callback;
    public final int status;

    public FailureRunnable(SessionHandler owner, k.f_2 callback, int status) {
        this.owner = owner;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.a(status);
    }
}
