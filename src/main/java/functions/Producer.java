/*
 * A no-argument factory interface; LazyValue calls it on the first get.
 */
package functions;

public interface Producer {
    Object produce();
}
