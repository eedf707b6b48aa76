/*
 * Caches the first produce() result behind a synchronized get, so concurrent callers see one
 * value.
 */
package core;

import functions.Producer;

/** A value made on demand by its initializer: nothing runs when it is created, and it runs once, on first use. */
public final class LazyValue {
    public final Producer initializer;
    private boolean done;
    private Object value;

    public LazyValue(Producer initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object get() {
        if (!done) {
            value = initializer.produce();
            // If produce throws, done stays false and the next get retries. A null result is still
            // cached.
            done = true;
        }
        return value;
    }
}
