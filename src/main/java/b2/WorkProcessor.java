/*
 * Registers running work under its token, one entry per spec id.
 */
package b2;

import android.util.Log;

import java.util.HashMap;

/** Work processor: keeps the running work, token → runtime extras. */
public final class WorkProcessor {
    public final HashMap<WorkToken, j2.t_2> running = new HashMap<>();

    public final synchronized boolean j(WorkToken token, j2.t_2 extras) {
        // The check and the put are one step under the monitor, so two threads cannot both
        // register the same spec id. Tokens compare by spec id alone.
        if (running.containsKey(token)) {
            Log.d("Processor", "Work " + token.a + " is already enqueued for processing");
            return false;
        }
        running.put(token, extras);
        return true;
    }
}
