/*
 * A two-way outcome: either a success value, or an error code, message and details.
 */
package app.methods;

/** The answer a method call sends back over the channel. */
public interface ChannelResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
