/*
 * Thrown by JsonInput.peek when the underlying reader reports malformed JSON.
 */
package jsonstream;

import java.io.IOException;

/** Malformed JSON. It is not an EOFException, so running out of input stays distinct. */
public final class BadJsonException extends IOException {
    public BadJsonException(String message) {
        super(message);
    }
}
