/*
 * Serializes values into an Android Parcel as a header with an id and a byte size, followed by the
 * payload. Fixed-size values (int, boolean, long) get a header whose size is known in advance.
 * Reference values go through open and close: these write a long-form header with a zero size,
 * then fill in the size once the payload is written. Whole objects use the same begin/finish pair
 * around their fields, so each begin call needs exactly one matching finish call, nested like
 * brackets.
 */
package app.session;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes safe-parcel objects: a 20293 object header, then fields that each start with an id and
 * size header. A null reference field is written with size 0, which the reader returns as null.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Writes a header with a size placeholder and returns where the payload starts. */
    public static int beginObjectHeader(Parcel p, int id) {
        // All 16 high bits set mark the long form, so the real size goes in the next int; it stays
        // 0 until finishObjectHeader fills it in.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** Fills in the size placeholder that beginObjectHeader left before start. */
    public static void finishObjectHeader(Parcel p, int start) {
        int end = p.dataPosition();
        // start - 4 is where the placeholder sits. For example, if the payload runs from 108 to
        // 140, the value 32 is written at 104. The position then returns to 140, so later writes
        // append after the payload.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeHeader(Parcel p, int id, int size) {
        // A size of 0xFFFF or more does not fit in the upper 16 bits, so it takes the long form.
        // Example: id 2 with size 4 packs into the single int 0x00040002. The id shares that int
        // with the size, so it has to fit in the low 16 bits.
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt(size << 16 | id);
        }
    }

    public static void writeInt(Parcel p, int id, int v) {
        writeHeader(p, id, 4);
        p.writeInt(v);
    }

    public static void writeBoolean(Parcel p, int id, boolean v) {
        // A boolean takes a full 4-byte int, 1 or 0.
        writeInt(p, id, v ? 1 : 0);
    }

    public static void writeLong(Parcel p, int id, long v) {
        writeHeader(p, id, 8);
        p.writeLong(v);
    }

    // A null value becomes an empty field and -1 is returned, so the caller writes no payload.
    private static int open(Parcel p, int id, Object v) {
        // The payload length of a reference value is not known in advance, so it always uses the
        // long form with a size that is filled in later.
        if (v != null) return beginObjectHeader(p, id);
        writeHeader(p, id, 0);
        return -1;
    }

    private static void close(Parcel p, int start) {
        // A start of -1 means a null value: only a size-0 header was written and there is no
        // placeholder to fill in.
        if (start >= 0) finishObjectHeader(p, start);
    }

    public static void writeString(Parcel p, int id, String v) {
        int s = open(p, id, v);
        if (s >= 0) p.writeString(v);
        close(p, s);
    }

    public static void writeIBinder(Parcel p, int id, IBinder v) {
        int s = open(p, id, v);
        if (s >= 0) p.writeStrongBinder(v);
        close(p, s);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel p, int id, T[] v, int flags) {
        int s = open(p, id, v);
        if (s >= 0) p.writeTypedArray(v, flags);
        close(p, s);
    }

    public static void writeBundle(Parcel p, int id, Bundle v) {
        int s = open(p, id, v);
        if (s >= 0) p.writeBundle(v);
        close(p, s);
    }

    // The reader calls the creator directly, so no class name goes before the data.
    public static void writeParcelable(Parcel p, int id, Parcelable v, int flags) {
        int s = open(p, id, v);
        if (s >= 0) v.writeToParcel(p, flags);
        close(p, s);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel p, int id, List<T> v) {
        int s = open(p, id, v);
        if (s >= 0) p.writeTypedList(v);
        close(p, s);
    }

    public static void writeStringList(Parcel p, int id, List<String> v) {
        int s = open(p, id, v);
        if (s >= 0) p.writeStringList(v);
        close(p, s);
    }

    public static void writeByteArray(Parcel p, int id, byte[] v) {
        int s = open(p, id, v);
        if (s >= 0) p.writeByteArray(v);
        close(p, s);
    }

    public static void writeIntArray(Parcel p, int id, int[] v) {
        int s = open(p, id, v);
        if (s >= 0) p.writeIntArray(v);
        close(p, s);
    }

    /**
     * Returns the 1-based position of a level code among the known levels 0, 1 and 2. An unknown
     * code counts as level 0, so levelFromCode(x) - 1 == x for every known x.
     */
    public static int levelFromCode(int code) {
        // Examples: 2 gives 3 and 0 gives 1, while 5 and -1 both fall back to 1.
        return code >= 0 && code <= 2 ? code + 1 : 1;
    }
}
