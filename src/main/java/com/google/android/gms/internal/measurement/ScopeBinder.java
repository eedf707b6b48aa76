/*
 * A one-method contract for binding a script value into a fresh StateHolder scope.
 */
package com.google.android.gms.internal.measurement;

import app.session.StateHolder;

/** Binds a value in a new scope and returns that scope. */
public interface ScopeBinder {
    StateHolder d(ScriptValue value);
}
