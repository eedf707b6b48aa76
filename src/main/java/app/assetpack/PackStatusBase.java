/*
 * An unchecked exception that carries a numeric status code alongside its message.
 */
package app.assetpack;

public class PackStatusBase extends RuntimeException {

    public final int statusCode;

    public PackStatusBase(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}
