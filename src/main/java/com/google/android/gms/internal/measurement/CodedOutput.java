package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;

import app.tracking.EventRouter;

/**
 * Protobuf coded output into a byte stream. A tag is varint(field << 3 | wire type); varints
 * hold 7 bits a byte, low group first; fixed-width values are little-endian.
 */
public final class CodedOutput {
    // The field writer that wraps this output; schemas write nested messages through it.
    public EventRouter c;
    private final ByteArrayOutputStream out;

    public CodedOutput(ByteArrayOutputStream out) {
        this.out = out;
    }

    /** Tag. */
    public final void D0(int field, int wireType) {
        E0(field << 3 | wireType);
    }

    /** Unsigned varint32. */
    public final void E0(int value) {
        varint(value & 0xFFFFFFFFL);
    }

    /** One raw byte. */
    public final void b0(byte b) {
        out.write(b);
    }

    /** Length-prefixed bytes. */
    public final void i0(ByteString bytes) {
        E0(bytes.n());
        out.write(bytes.bytes, 0, bytes.bytes.length);
    }

    /** Fixed32 field. */
    public final void x0(int field, int value) {
        D0(field, 5);
        littleEndian(value, 4);
    }

    /** Int32 field: a negative value is sign-extended to a 10-byte varint64. */
    public final void z0(int field, int value) {
        D0(field, 0);
        varint(value);
    }

    /** UInt32 field. */
    public final void F0(int field, int value) {
        D0(field, 0);
        E0(value);
    }

    /** UInt64 varint field; the value comes first. */
    public final void B0(long value, int field) {
        D0(field, 0);
        varint(value);
    }

    /** Fixed64 field; the value comes first. */
    public final void v0(long value, int field) {
        D0(field, 1);
        littleEndian(value, 8);
    }

    private void varint(long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    private void littleEndian(long v, int count) {
        for (int i = 0; i < count; i++) {
            out.write((int) (v >>> (8 * i)));
        }
    }
}
