/*
 * A single callback that delivers the reply buffer for one binary message.
 */
package app.channel;

import java.nio.ByteBuffer;

/** The engine's reply path for one binary message. */
public interface ByteReply {
    void send(ByteBuffer reply);
}
