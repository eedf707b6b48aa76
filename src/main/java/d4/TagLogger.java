/*
 * Logs warning messages with Log.w under the tag given at construction.
 */
package d4;

import android.util.Log;

public class TagLogger {

    public final String tag;
    public final int kind;

    public TagLogger(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }

    public final void warn(String message) {
        Log.w(tag, message);
    }
}
