/*
 * A one-method supplier that returns an object on each get call.
 */
package factory;

public interface ValueFactory {
    Object get();
}
