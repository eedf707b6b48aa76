package com.google.android.gms.internal.measurement;

/** The event-editing engine refused an event. */
public final class k0 extends Exception {
    public k0(String message) {
        super(message);
    }
}
