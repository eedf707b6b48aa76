/*
 * Writes to the "Measurement" tag at one fixed priority; each helper appends its values after ": "
 * and funnels into c.
 */
package x3;

import android.util.Log;

/** One level of the measurement logger; values follow the message after ": ". */
public final class LevelLog {
    public final int level;

    public LevelLog(int level) {
        this.level = level;
    }

    public final void c(String msg) {
        Log.println(level, "Measurement", msg);
    }

    public final void b(Object v, String msg) {
        // Example: b(5, "Count") logs "Count: 5", and a(1, 2, "Range") logs "Range: 1, 2".
        c(msg + ": " + v);
    }

    public final void a(Object v1, Object v2, String msg) {
        c(msg + ": " + v1 + ", " + v2);
    }

    /**
     * Unlike a and b, d takes the message first.
     */
    public final void d(String msg, Object v1, Object v2, Object v3) {
        c(msg + ": " + v1 + ", " + v2 + ", " + v3);
    }
}
