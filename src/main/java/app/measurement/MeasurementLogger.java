/*
 * Formats log lines for measurement code. Each Level wraps an android.util.Log priority, and its
 * logValue, logPair and logTriple methods join their values after the message. Values are appended
 * through toString, which is why LogValue wraps text that should print as is.
 */
package app.measurement;

import android.util.Log;

/** Writes to android.util.Log at one level per field, as "message: value1, value2". */
public final class MeasurementLogger {

    static final String TAG = "Measurement";

    public final Level warn = new Level(Log.WARN);
    public final Level error = new Level(Log.ERROR);

    public static LogValue wrap(String value) {
        return new LogValue(value);
    }

    public static final class Level {

        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public final void logMessage(String message) {
            Log.println(priority, TAG, message);
        }

        public final void logValue(Object value, String message) {
            write(message, value);
        }

        public final void logPair(Object v1, Object v2, String message) {
            write(message, v1, v2);
        }

        public final void logTriple(String message, Object v1, Object v2, Object v3) {
            write(message, v1, v2, v3);
        }

        private void write(String message, Object... values) {
            StringBuilder text = new StringBuilder(message).append(": ");
            // The first value gets no separator: message m with values 1 and 2 gives "m: 1, 2",
            // and with no values the line would be "m: ".
            for (int i = 0; i < values.length; i++) {
                text.append(i == 0 ? "" : ", ").append(values[i]);
            }
            Log.println(priority, TAG, text.toString());
        }
    }
}
