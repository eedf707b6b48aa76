package core;

import functions.Producer;

/** A value made on demand by its initializer; nothing runs when it is created. */
public final class LazyValue {
    public final Producer initializer;

    public LazyValue(Producer initializer) {
        this.initializer = initializer;
    }
}
