package app.task;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text typeface helper: the view, the pending-font flag and the last font applied. */
public final class TextTypefaceHelper {
    public final TextView a;
    public boolean m;
    public Typeface l_3;

    public TextTypefaceHelper(TextView a) {
        this.a = a;
    }
}
