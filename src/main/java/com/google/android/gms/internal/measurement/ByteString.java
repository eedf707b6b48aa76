/*
 * Holds a private copy of the given bytes and reports their length.
 */
package com.google.android.gms.internal.measurement;

/** Immutable bytes. */
public final class ByteString {
    final byte[] bytes;

    public ByteString(byte[] bytes) {
        // The copy keeps later changes to the caller's array out; a null array throws here.
        this.bytes = bytes.clone();
    }

    public final int size() {
        return bytes.length;
    }
}
