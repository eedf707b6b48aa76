/*
 * Wraps a JsonReader around a Reader and maps the reader's malformed-input error to
 * BadJsonException.
 */
package jsonstream;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

/** A strict JSON token reader over the platform's JsonReader, which is final. */
public final class JsonInput {
    public final JsonReader reader;

    public JsonInput(Reader in) {
        reader = new JsonReader(in);
    }

    // An EOFException passes through unchanged, so callers can tell empty input apart.
    public final JsonToken peek() throws IOException {
        try {
            return reader.peek();
        } catch (MalformedJsonException e) {
            // Only the message is carried over; the original exception is not set as the cause.
            throw new BadJsonException(e.getMessage());
        }
    }
}
