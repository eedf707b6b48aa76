/*
 * Joins items into a given buffer and returns that buffer for chaining.
 */
package collections;

import app.util.AppUtils;
import functions.Mapper;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class TextJoin {
    // Past limit elements (when limit >= 0) the rest is replaced by truncated.
    public static StringBuilder joinTo(Iterable<?> items, StringBuilder buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Mapper transform) {
        buffer.append(prefix);
        int count = 0;
        for (Object item : items) {
            // The separator goes before every item after the first, even the one that triggers
            // truncation.
            if (++count > 1) {
                buffer.append(separator);
            }
            // Example: items [a, b, c], limit 2, separator ", " and truncated "..." give "a, b,
            // ...". A negative limit means no limit; a limit of 0 gives the prefix, then the
            // truncated text, then the postfix.
            if (limit >= 0 && count > limit) {
                break;
            }
            try {
                AppUtils.appendValue(buffer, item, transform);
            } catch (IOException e) {
                // A StringBuilder never throws it.
                throw new UncheckedIOException(e);
            }
        }
        // An empty iterable gives just the prefix and the postfix.
        if (limit >= 0 && count > limit) {
            buffer.append(truncated);
        }
        buffer.append(postfix);
        return buffer;
    }
}
