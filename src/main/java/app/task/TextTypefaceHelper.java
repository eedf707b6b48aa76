/*
 * Holds a text view with its font state: whether a font load is pending and which typeface was
 * applied last; only the view is final.
 */
package app.task;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text typeface helper: the view, the pending-font flag and the last font applied. */
public final class TextTypefaceHelper {
    public final TextView textView;
    public boolean asyncFontPending;
    public Typeface typeface;

    public TextTypefaceHelper(TextView textView) {
        this.textView = textView;
    }
}
