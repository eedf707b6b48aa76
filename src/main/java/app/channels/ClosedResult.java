/*
 * What MessageChannel.offer returns in place of the message once the channel is closed.
 */
package app.channels;

/** The offer found the channel closed; a null cause means it was closed normally. */
public final class ClosedResult {

    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
