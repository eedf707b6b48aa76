/*
 * A singleton whose debug method passes tag and message straight to Log.d; get always returns the
 * same instance.
 */
package logging;

import android.util.Log;

/** The work scheduler's logger. */
public final class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();

    private WorkLog() {
    }

    public static WorkLog get() {
        return INSTANCE;
    }

    public final void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
