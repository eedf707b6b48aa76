/*
 * A single untyped get method; callers cast the result themselves.
 */
package providers;

/** Yields a value on demand; the provider graph's basic contract. */
public interface ValueProvider {

    Object get();
}
