/*
 * A single-method supplier that returns an untyped Object.
 */
package app.provider;

public interface DependencyProvider {
    Object get();
}
