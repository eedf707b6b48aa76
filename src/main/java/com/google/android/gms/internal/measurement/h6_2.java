package com.google.android.gms.internal.measurement;

/** Immutable bytes. */
public final class h6_2 {
    final byte[] bytes;

    public h6_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public final int n() {
        return bytes.length;
    }
}
