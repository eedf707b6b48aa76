/*
 * Holds the shared key that identifies job elements in a context.
 */
package jobs;

import context.ContextKey;

public final class JobKeys {
    // Every job element sits under this key.
    public static final ContextKey JOB = new ContextKey();
}
