/*
 * Converts between streamed JSON text and org.json trees wrapped in JsonValue. read walks the
 * reader recursively, building JSONObject and JSONArray nodes, and maps a top-level JSON null to
 * the JsonNullValue singleton instead of a JsonValue. write walks a tree back out the same way and
 * flushes. Parse errors leave as BadJsonException, and write errors leave as UncheckedIOException.
 */
package adapters;

import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.MalformedJsonException;

import json.JsonNullValue;
import json.JsonValue;
import jsonstream.BadJsonException;
import jsonstream.JsonInput;
import jsonstream.JsonOutput;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

public final class Adapters {
    public static final JsonValueAdapter JSON_VALUE = new JsonValueAdapter();

    /** Reads and writes whole JSON trees held as org.json values. */
    public static final class JsonValueAdapter {
        public final Object read(JsonInput in) throws IOException {
            try {
                // Reads exactly one value from the reader's current position; nulls nested inside
                // objects or arrays stay JSONObject.NULL inside the tree.
                Object raw = readRaw(in.reader);
                return raw == JSONObject.NULL ? JsonNullValue.INSTANCE : new JsonValue(raw);
            } catch (MalformedJsonException | JSONException e) {
                // Only malformed input and org.json errors are converted here; any other
                // IOException from the reader passes through unchanged.
                throw new BadJsonException(e.getMessage());
            }
        }

        // The caller declares no checked exception, so an IOException leaves unchecked.
        public final void write(JsonOutput out, JsonValue value) {
            try {
                writeRaw(out.writer, value.raw);
                // Flushing after the whole tree makes the buffered output reach the underlying
                // stream before write returns.
                out.writer.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        private static Object readRaw(JsonReader in) throws IOException, JSONException {
            // Each nesting level adds one recursive call, so stack use grows with the depth of the
            // document.
            switch (in.peek()) {
                case BEGIN_OBJECT: {
                    JSONObject object = new JSONObject();
                    in.beginObject();
                    while (in.hasNext()) {
                        String name = in.nextName();
                        // JSONObject.put replaces an existing name, so when a name appears twice
                        // in the input, the last value wins.
                        object.put(name, readRaw(in));
                    }
                    in.endObject();
                    return object;
                }
                case BEGIN_ARRAY: {
                    JSONArray array = new JSONArray();
                    in.beginArray();
                    while (in.hasNext()) {
                        array.put(readRaw(in));
                    }
                    in.endArray();
                    return array;
                }
                case NUMBER: {
                    // The number is taken as text so the type is chosen here: "42" gives Long 42,
                    // while "4.2", "1e3" and "12345678901234567890" fail parseLong and become
                    // Doubles 4.2, 1000.0 and about 1.2e19.
                    String number = in.nextString();
                    // Whole numbers stay exact as Long; anything else is a Double, whose
                    // NumberFormatException reaches the caller.
                    try {
                        return Long.parseLong(number);
                    } catch (NumberFormatException e) {
                        return Double.parseDouble(number);
                    }
                }
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return JSONObject.NULL;
                default:
                    // Any token left at a value position is read as a string.
                    return in.nextString();
            }
        }

        private static void writeRaw(JsonWriter out, Object raw) throws IOException {
            if (raw instanceof JSONObject) {
                JSONObject object = (JSONObject) raw;
                out.beginObject();
                for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                    String name = names.next();
                    // name returns the same writer, so each value is written right after its name;
                    // the keys iterator decides the member order.
                    writeRaw(out.name(name), object.opt(name));
                }
                out.endObject();
            } else if (raw instanceof JSONArray) {
                JSONArray array = (JSONArray) raw;
                out.beginArray();
                for (int i = 0; i < array.length(); i++) {
                    writeRaw(out, array.opt(i));
                }
                out.endArray();
            } else if (raw == null || raw == JSONObject.NULL) {
                // A Java null and JSONObject.NULL are both written as JSON null, so nested nulls
                // read by readRaw come back out as null.
                out.nullValue();
            } else if (raw instanceof Boolean) {
                out.value((Boolean) raw);
            } else if (raw instanceof Number) {
                // JsonWriter writes the number's text, so a Long read from "42" comes out as 42,
                // and a Double read from "1e3" comes out as 1000.0.
                out.value((Number) raw);
            } else {
                // Every other value, strings included, is written as a JSON string built from its
                // toString.
                out.value(raw.toString());
            }
        }
    }
}
