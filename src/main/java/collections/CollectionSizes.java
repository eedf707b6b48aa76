/*
 * Estimates a size without traversing.
 */
package collections;

import java.util.Collection;

public final class CollectionSizes {
    // A size hint: unknown iterables get 10.
    public static int sizeOf(Iterable<?> items) {
        // A non-collection iterable is never walked, so 10 is only an estimate.
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
