/*
 * An IllegalStateException subtype that carries only a message.
 */
package app.tasks;

public final class ChannelClosedException extends IllegalStateException {

    public ChannelClosedException(String message) {
        super(message);
    }
}
