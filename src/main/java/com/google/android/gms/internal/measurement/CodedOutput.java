/*
 * Serializes protobuf fields into the wrapped ByteArrayOutputStream. Each field writer emits a tag
 * through writeTag, then its payload through the private varint or littleEndian helpers, which
 * write straight to the stream. Nothing is buffered or reordered, so callers must write fields in
 * the order the message needs.
 */
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;

import app.tracking.EventRouter;

/**
 * Protobuf coded output into a byte stream. A tag is varint(field << 3 | wire type); varints
 * hold 7 bits a byte, low group first; fixed-width values are little-endian.
 */
public final class CodedOutput {
    // The field writer that wraps this output; schemas write nested messages through it.
    public EventRouter writer;
    private final ByteArrayOutputStream out;

    public CodedOutput(ByteArrayOutputStream out) {
        this.out = out;
    }

    /** Tag. */
    public final void writeTag(int field, int wireType) {
        // Example: field 1 with wire type 0 gives 8, the single byte 0x08; field 16 gives 128,
        // written as the two varint bytes 0x80 0x01.
        writeUInt32NoTag(field << 3 | wireType);
    }

    /** Unsigned varint32. */
    public final void writeUInt32NoTag(int value) {
        // Masking to a long keeps a negative int unsigned, so -1 takes five bytes rather than the
        // ten that writeInt32 uses.
        varint(value & 0xFFFFFFFFL);
    }

    /** One raw byte. */
    public final void writeRawByte(byte b) {
        out.write(b);
    }

    /** Length-prefixed bytes. */
    public final void writeBytesNoTag(ByteString bytes) {
        writeUInt32NoTag(bytes.size());
        out.write(bytes.bytes, 0, bytes.bytes.length);
    }

    /** Fixed32 field. */
    public final void writeFixed32(int field, int value) {
        writeTag(field, 5);
        littleEndian(value, 4);
    }

    /** Int32 field: a negative value is sign-extended to a 10-byte varint64. */
    public final void writeInt32(int field, int value) {
        writeTag(field, 0);
        varint(value);
    }

    /** UInt32 field. */
    public final void writeUInt32(int field, int value) {
        writeTag(field, 0);
        writeUInt32NoTag(value);
    }

    /** UInt64 varint field; the value comes first. */
    public final void writeUInt64(long value, int field) {
        writeTag(field, 0);
        varint(value);
    }

    /** Fixed64 field; the value comes first. */
    public final void writeFixed64(long value, int field) {
        writeTag(field, 1);
        littleEndian(value, 8);
    }

    private void varint(long v) {
        // Example: 300 writes 0xAC (the low seven bits 0x2C plus the continuation bit) and then
        // 0x02. The unsigned shift makes a negative value end after ten bytes.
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
