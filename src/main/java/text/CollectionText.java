/*
 * Joins items into one string through TextJoin, with a bit mask choosing which of separator,
 * prefix and postfix fall back to defaults.
 */
package text;

import collections.TextJoin;
import functions.Mapper;

public final class CollectionText {
    private CollectionText() {
    }

    /**
     * Each set bit of defaultsMask replaces an argument by its default: bit 0 separator ", ",
     * bit 1 prefix "", bit 2 postfix "". No limit applies.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Mapper transform, int defaultsMask) {
        // Example: defaultsMask 5 sets bits 0 and 2, so the separator becomes ", " and the postfix
        // "", while the caller's prefix is kept; mask 0 uses all three arguments as given.
        return TextJoin.joinTo(items, new StringBuilder(), (defaultsMask & 1) != 0 ? ", " : separator,
                (defaultsMask & 2) != 0 ? "" : prefix, (defaultsMask & 4) != 0 ? "" : postfix, -1, "...", transform).toString();
    }
}
