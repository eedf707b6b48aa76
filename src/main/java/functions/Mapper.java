/*
 * A one-argument functional interface that a lambda can implement.
 */
package functions;

public interface Mapper {
    Object map(Object value);
}
