/*
 * Resumes a continuation synchronously with the value; the onCancellation mapper is never called
 * here.
 */
package dispatch;

import functions.Mapper;
import jobs.CoroutineBase;

public final class Resumer {
    // There is no dispatcher, so the continuation resumes on the calling thread.
    public static void resumeCancellable(CoroutineBase continuation, Object value, Mapper onCancellation) {
        continuation.resumeWith(value);
    }
}
