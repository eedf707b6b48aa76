/*
 * resetSession sets the public eventCount back to zero when a session starts.
 */
package analytics;

/** Per-session bookkeeping that a new session starts over. */
public final class SessionHelper {
    public int eventCount;

    public final void resetSession() {
        eventCount = 0;
    }
}
