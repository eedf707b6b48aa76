/*
 * Static helpers for running a block on a scope's executor, building pack-scoped keys and
 * comparing session statuses.
 */
package app.measurement;

import app.coroutines.TaskScope;

public final class SharedUtils {

    private SharedUtils() {
    }

    public static void launch(TaskScope scope, Runnable block) {
        scope.executor.execute(block);
    }

    /** The session bundle key of a pack's value, such as "status:p". */
    public static String keyFor(String name, String packName) {
        return name + ":" + packName;
    }

    /** True when a finished session (status 4, 5 or 6) would go back to an unfinished status. */
    public static boolean compareStatus(int current, int incoming) {
        // For current 5 and incoming 2 the result is true; 2 to 5 and 4 to 6 both give false.
        return isFinal(current) && !isFinal(incoming);
    }

    private static boolean isFinal(int status) {
        return status == 4 || status == 5 || status == 6;
    }
}
