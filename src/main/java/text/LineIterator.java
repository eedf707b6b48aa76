/*
 * Splits a CharSequence into lines lazily: each next scans from start to the next \n or \r,
 * returns the text before it and moves start past the break.
 */
package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The lines of a text, split at \r\n, \n or \r; the last one is yielded even when empty. */
public final class LineIterator implements Iterator<String> {
    public final CharSequence text;
    // Start of the next line; past the end once the last line is out.
    private int start;

    public LineIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        // Uses <= so a text ending in a break, or an empty text, still yields one final empty
        // line; start then lands beyond length and iteration stops.
        return start <= text.length();
    }

    @Override
    public final String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int length = text.length();
        int end = start;
        while (end < length && text.charAt(end) != '\n' && text.charAt(end) != '\r') {
            end++;
        }
        String line = text.subSequence(start, end).toString();
        // A \r directly followed by \n counts as one break and skips two characters, so "a\r\nb"
        // gives "a" then "b" with no empty line between.
        boolean crlf = end + 1 < length && text.charAt(end) == '\r' && text.charAt(end + 1) == '\n';
        // When no break was found, end equals length, so start becomes length + 1 and hasNext
        // turns false.
        start = end + (crlf ? 2 : 1);
        return line;
    }
}
