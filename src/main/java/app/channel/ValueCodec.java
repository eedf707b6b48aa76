/*
 * Turns a message object into a ByteBuffer; only the encoding direction is declared.
 */
package app.channel;

import java.nio.ByteBuffer;

public interface ValueCodec {
    ByteBuffer encode(Object message);
}
