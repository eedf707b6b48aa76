/*
 * A static no-op hook; the private constructor keeps the class from being instantiated.
 */
package com.google.android.gms.internal.measurement;

public final class q9 {

    private q9() {
    }

    /** Called before each flag read; there is nothing to prepare here, so it does no work. */
    public static void a() {
    }
}
