/*
 * The single JsonValue that wraps JSONObject.NULL; the private constructor prevents any other
 * instance.
 */
package json;

import org.json.JSONObject;

public final class JsonNullValue extends JsonValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    private JsonNullValue() {
        super(JSONObject.NULL);
    }
}
