/*
 * An unchecked exception that wraps the cause of a failed JSON read.
 */
package parsing;

public final class JsonReadException extends RuntimeException {
    public JsonReadException(Throwable cause) {
        super(cause);
    }
}
