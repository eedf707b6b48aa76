/*
 * Holds a JsonWriter built over the given Writer; callers write through the public writer field.
 */
package jsonstream;

import android.util.JsonWriter;

import java.io.Writer;

/** A strict JSON writer over the platform's JsonWriter, which is final. */
public final class JsonOutput {
    public final JsonWriter writer;

    public JsonOutput(Writer out) {
        writer = new JsonWriter(out);
    }
}
