/*
 * createChild links a new scope to this one, and define writes only into the receiving holder's
 * own map. A chain of holders therefore forms nested scopes, from a root built with a non-6 mode.
 */
package app.session;

import com.google.android.gms.internal.measurement.ScriptValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays three roles chosen by mode: 6 is an empty builder whose four slots a caller fills, any
 * other mode is a variable scope whose store holds the names defined in it, and a channel holder
 * keeps its codec in factory.
 */
public final class StateHolder {

    public Object factory;
    public Object store;
    public Object loader;
    public Object manager;

    /** The enclosing scope, or null for a root scope or a builder. */
    public final StateHolder parent;

    /** The values bound in this scope only; a builder has none. */
    public final Map<String, ScriptValue> values;

    public StateHolder(int mode) {
        this.parent = null;
        // A builder keeps both store and values null, so define must not be called on it.
        if (mode == 6) {
            this.values = null;
            return;
        }
        this.store = new HashMap();
        this.values = new HashMap<>();
    }

    /**
     * A child is always a scope with fresh maps, even when its parent is a builder.
     */
    private StateHolder(StateHolder parent) {
        this.parent = parent;
        this.store = new HashMap();
        this.values = new HashMap<>();
    }

    public final StateHolder createChild() {
        return new StateHolder(this);
    }

    public final void define(String name, ScriptValue value) {
        // A second define of the same name replaces the earlier value in this holder only; the
        // parent's bindings stay unchanged.
        this.values.put(name, value);
    }
}
