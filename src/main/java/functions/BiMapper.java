/*
 * A functional interface, so a two-argument lambda can implement it.
 */
package functions;

/** A coroutine body: it gets its receiver and completion and returns its result. */
public interface BiMapper {
    Object map(Object receiver, Object completion);
}
