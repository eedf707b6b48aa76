/*
 * A single method that produces a value as an untyped Object.
 */
package app.inject;

public interface ValueFactory {
    Object get();
}
