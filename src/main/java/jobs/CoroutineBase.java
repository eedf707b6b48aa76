/*
 * A one-method callback through which a suspended computation receives its result.
 */
package jobs;

/** A continuation: it receives a value or a Helpers.failure holder. */
public interface CoroutineBase {
    void resumeWith(Object result);
}
