/*
 * Keeps the handler and the listener set for pack states.
 */
package c4;

import android.os.Handler;

import com.google.android.play.core.assetpacks.bs;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/** Pack-state listeners, told on b's thread. */
public final class PackStateListeners {

    public final Handler b;
    /**
     * A set: adding the same listener twice keeps one entry.
     */
    public final Set<Consumer<bs>> listeners = new CopyOnWriteArraySet<>();

    public PackStateListeners(Handler b) {
        this.b = b;
    }
}
