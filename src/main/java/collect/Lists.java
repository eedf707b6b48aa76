/*
 * Builds lists from varargs.
 */
package collect;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    /** A fixed-size list in the given order. */
    @SafeVarargs
    public static <T> List<T> of(T... items) {
        // The list is backed by the array: set writes through, while add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(items);
    }
}
