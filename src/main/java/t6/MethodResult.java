/*
 * Receives one method outcome: a result, an error with code, message and details, or not
 * implemented.
 */
package t6;

/** A method result: success, error or not implemented. */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
