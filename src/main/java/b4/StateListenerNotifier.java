/*
 * Picks the listener set of the target according to kind and passes the state to each listener.
 */
package b4;

import com.google.android.play.core.assetpacks.bs;

import java.util.Set;
import java.util.function.Consumer;

/** Hands a state to the listeners of its target: kind 6 a c4.PackStateDispatcher, kind 8 a c4.PackStateListeners. */
public final class StateListenerNotifier implements Runnable {

    public final Object target;
    public final bs state;
    public final int kind;

    public StateListenerNotifier(Object target, bs state, int kind) {
        this.target = target;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Set<Consumer<bs>> listeners;
        switch (kind) {
            case 6:
                listeners = ((c4.PackStateDispatcher) target).listeners;
                break;
            case 8:
                listeners = ((c4.PackStateListeners) target).listeners;
                break;
            // Any other kind returns without notifying anyone.
            default:
                return;
        }
        // Both sets are CopyOnWriteArraySets, so the loop iterates over a snapshot and listeners
        // may register or unregister meanwhile without an exception.
        for (Consumer<bs> listener : listeners) {
            listener.accept(state);
        }
    }
}
