/*
 * An unchecked exception with a message and no cause.
 */
package app.json;

public final class JsonTypeException extends RuntimeException {

    public JsonTypeException(String message) {
        super(message);
    }
}
