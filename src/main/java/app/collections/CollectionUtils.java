/*
 * Static helpers on raw, untyped collections; the private constructor prevents instances.
 */
package app.collections;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** Copies the items into a new list, keeping their iteration order. */
    public static List toList(Iterable items) {
        // Always a fresh ArrayList, so adding to or removing from the result never changes the
        // source.
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
