/*
 * A marker interface with no methods of its own.
 */
package app.backends;

public interface BackendLookup {
}
