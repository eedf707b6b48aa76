/*
 * Small static helpers for building and indexing lists.
 */
package common;

import collections.EmptyItems;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtil {
    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    public static int lastIndex(List<?> list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    // A fixed-size list in the given order.
    @SuppressWarnings("unchecked")
    public static <T> List<T> listOf(T... items) {
        // With no items, every call shares the one EmptyItems instance; otherwise the list writes
        // through to the given array.
        return items.length == 0 ? (List<T>) EmptyItems.INSTANCE : Arrays.asList(items);
    }
}
