/*
 * Immutable pairing of a session's state with the version number it is stored under.
 */
package app.assetpack;

/** A session's state and the app version code (a directory level) that owns it. */
public final class SessionRecord {

    public final int version;
    public final SessionState state;

    public SessionRecord(int version, SessionState state) {
        this.version = version;
        this.state = state;
    }
}
