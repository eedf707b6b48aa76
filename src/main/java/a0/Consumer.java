/*
 * A single-method callback that receives one value of type T.
 */
package a0;

public interface Consumer<T> {
    void accept(T value);
}
