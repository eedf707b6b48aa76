/*
 * A single callback that receives a result as an untyped Object.
 */
package app.channel;

public interface ResultListener {
    void onResult(Object result);
}
