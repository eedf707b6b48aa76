/*
 * An unchecked exception tagged with the id of the session it concerns; the one-argument
 * constructor uses id 0.
 */
package app.assetpack;

public final class SessionException extends RuntimeException {

    public final int sessionId;

    public SessionException(String message) {
        this(message, 0);
    }

    public SessionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
