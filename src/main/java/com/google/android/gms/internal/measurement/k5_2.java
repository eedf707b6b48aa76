/*
 * A mutable single-slot box; users cast f to the type they expect.
 */
package com.google.android.gms.internal.measurement;

/** A holder whose one slot callers cast to the type their role needs. */
public final class k5_2 {

    public Object f;
}
