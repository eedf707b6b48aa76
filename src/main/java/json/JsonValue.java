/*
 * An immutable holder of one raw value; callers check its type themselves.
 */
package json;

/** A JSON tree; raw is an org.json value (JSONObject, JSONArray, String, Long, Double, Boolean or NULL). */
public class JsonValue {
    public final Object raw;

    public JsonValue(Object raw) {
        this.raw = raw;
    }
}
