/*
 * Formats a message followed by up to three values and prints it at this channel's priority under
 * the FA tag.
 */
package analytics;

import android.util.Log;

/** One priority of the measurement log; values follow the message after ": ". */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public final void log(String message) {
        print(message);
    }

    public final void logValue(Object value, String message) {
        print(message, value);
    }

    public final void logPair(Object a, Object b, String message) {
        print(message, a, b);
    }

    public final void logTriple(String message, Object a, Object b, Object c) {
        print(message, a, b, c);
    }

    private void print(String message, Object... values) {
        StringBuilder sb = new StringBuilder(message);
        for (int i = 0; i < values.length; i++) {
            // Example: logPair(3, "x", "Count") prints "Count: 3, x"; log("Done") has no values,
            // so "Done" is printed as is. Values are appended through String.valueOf, so null
            // prints as "null".
            sb.append(i == 0 ? ": " : ", ").append(values[i]);
        }
        Log.println(priority, "FA", sb.toString());
    }
}
