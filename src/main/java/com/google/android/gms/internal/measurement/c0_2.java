package com.google.android.gms.internal.measurement;

import app.session.StateHolder;

/** Binds a value in a new scope and returns that scope. */
public interface c0_2 {
    StateHolder d(n_2 value);
}
