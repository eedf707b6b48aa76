/*
 * Small shared helpers: a %s formatter, a builder for run-once continuations that pass on a result
 * or a wrapped failure, a factory for already-completed task sources, the app's private
 * preferences file, and colon-joined session bundle keys. Failures travel as Failure objects
 * alongside ordinary values, so code that receives a result tells them apart by type.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

import functions.BiMapper;
import jobs.CoroutineBase;
import tasks.TaskSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Helpers {
    // The preferences file shared with NotificationDelegationTask.
    public static final String PREFERENCES_NAME = "notification_delegation";

    /** A failed result, told apart from a plain value by its type. */
    public static final class Failure {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }
    }

    // Each %s takes the next argument; missing ones leave %s, extra ones are appended as " [a, b]".
    public static String format(String template, Object... args) {
        // The capacity allows 16 characters per argument; the builder grows if that is too little.
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            // Searching from start never rescans consumed text; for example, format("%s-%s", 1)
            // gives "1-%s" and format("a=%s", 1, 2, 3) gives "a=1 [2, 3]".
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    // The returned continuation runs the block once and hands its result, or its failure, to completion.
    public static CoroutineBase create(CoroutineBase receiver, CoroutineBase completion, BiMapper block) {
        AtomicBoolean started = new AtomicBoolean();
        return ignored -> {
            // compareAndSet lets only the first resume through, even across threads; any later
            // call throws.
            if (!started.compareAndSet(false, true)) {
                throw new IllegalStateException("Already resumed");
            }
            Object result;
            try {
                result = block.map(receiver, completion);
            } catch (Throwable t) {
                completion.resumeWith(failure(t));
                return;
            }
            completion.resumeWith(result);
        };
    }

    // There is no dispatcher type, so the continuation is its own intercepted form.
    public static CoroutineBase intercepted(CoroutineBase continuation) {
        return continuation;
    }

    public static Object failure(Throwable error) {
        // The wrapper lets a receiver tell a failure from a value of any type, including a
        // Throwable passed as a plain value.
        return new Failure(error);
    }

    public static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static Object completed(Object result) {
        TaskSource source = new TaskSource();
        // The result is set before the source is returned, so callers receive a source that is
        // already complete.
        source.setResult(result);
        return source;
    }

    // Session bundle keys; packKey must match app.measurement.SharedUtils.keyFor.
    public static String packKey(String name, String packName) {
        // Example: packKey("size", "base") gives "size:base".
        return name + ":" + packName;
    }

    public static String sliceKey(String name, String packName, String sliceId) {
        // Extends packKey's form with the slice id; for example, ("size", "base", "s1") gives
        // "size:base:s1".
        return name + ":" + packName + ":" + sliceId;
    }
}
