/*
 * Single-method callback that receives one untyped value.
 */
package callbacks;

public interface Callback {
    void invoke(Object value);
}
