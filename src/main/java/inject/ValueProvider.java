/*
 * A one-method contract in which each get call returns an untyped Object.
 */
package inject;

/** Supplies a Context. */
public interface ValueProvider {
    Object get();
}
