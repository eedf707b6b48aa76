/*
 * Decodes the field layout that SafeParcelWriter produces. Every header is an int whose high 16
 * bits give the payload size, and 0xFFFF there means the size follows in a second int. A caller
 * gets the object's end from validateObjectHeader, passes each field header to the matching read
 * or create method or to skipUnknownField, and then checks ensureAtEnd. Variable-size reads always
 * jump to the field's declared end, so a payload its reader did not fully consume cannot shift the
 * next header.
 */
package safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads what app.session.SafeParcelWriter writes. Malformed input throws an unchecked exception
 * naming the position; a field of size 0 reads as null.
 */
public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    // A size of 0xFFFF in the header means the real size follows in the next int.
    public static int readSize(Parcel p, int header) {
        // Example: header 0x00080003 gives size 8 without reading more, while 0xFFFF0003 makes the
        // next int the size and advances the parcel by four bytes.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel p) {
        int h = p.readInt();
        int size = readSize(p, h);
        // The position is taken after readSize, so a long-form size word is not counted in the
        // object's length.
        int start = p.dataPosition();
        int end = start + size;
        // The check end < start catches a negative size or one large enough to overflow; for
        // example, start 100 with size 0x7FFFFFFF wraps to a negative end. The (char) cast keeps
        // only the low 16 bits of h for comparison with the writers' constant.
        if ((char) h != 20293 || end < start || end > p.dataSize()) {
            throw new IllegalArgumentException("Bad object header 0x" + Integer.toHexString(h) + " size " + size + " at " + start);
        }
        return end;
    }

    // The size is read first: a long-form size word lies before the payload it measures.
    public static void skipUnknownField(Parcel p, int header) {
        int size = readSize(p, header);
        // The field's id is never checked; any header is skipped by its size alone.
        p.setDataPosition(p.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel p, int end) {
        // Run after the last field; a position before or past end means a field was mis-sized or
        // left unread.
        if (p.dataPosition() != end) throw new IllegalArgumentException("Position " + p.dataPosition() + ", object ends at " + end);
    }

    public static void checkSize(Parcel p, int size, int expected) {
        if (size != expected) throw new IllegalArgumentException("Size " + size + ", expected " + expected + " at " + p.dataPosition());
    }

    public static boolean readBoolean(Parcel p, int header) {
        // Any nonzero int reads as true; only 0 reads as false.
        return readInt(p, header) != 0;
    }

    public static int readInt(Parcel p, int header) {
        // readSize runs before the check so that a long-form size word is consumed; the field must
        // be exactly 4 bytes, and any other size throws.
        checkSize(p, readSize(p, header), 4);
        return p.readInt();
    }

    public static long readLong(Parcel p, int header) {
        checkSize(p, readSize(p, header), 8);
        return p.readLong();
    }

    // Returns where a variable-size field ends, or -1 for an empty field (a null value).
    private static int fieldEnd(Parcel p, int header) {
        int size = readSize(p, header);
        // Example: with the parcel at 40 after the header, size 12 gives 52, while size 0 gives
        // -1, which can never be a real position.
        return size == 0 ? -1 : p.dataPosition() + size;
    }

    // Called with the value already read; moves to the field's declared end.
    private static <T> T atEnd(Parcel p, int end, T value) {
        // Setting the position after the read skips bytes the reader left behind and undoes any
        // over-read, so the next header is found at end.
        p.setDataPosition(end);
        return value;
    }

    public static String createString(Parcel p, int header) {
        int end = fieldEnd(p, header);
        // The ternary keeps readString from running for an empty field; on the other branch the
        // value is read first, then atEnd repositions.
        return end < 0 ? null : atEnd(p, end, p.readString());
    }

    public static IBinder readIBinder(Parcel p, int header) {
        int end = fieldEnd(p, header);
        return end < 0 ? null : atEnd(p, end, p.readStrongBinder());
    }

    public static Bundle createBundle(Parcel p, int header) {
        int end = fieldEnd(p, header);
        return end < 0 ? null : atEnd(p, end, p.readBundle());
    }

    public static <T extends Parcelable> T createParcelable(Parcel p, int header, Parcelable.Creator<T> c) {
        int end = fieldEnd(p, header);
        // The creator reads the nested object, which may check its own header, but the outer
        // field's end still decides where reading resumes.
        return end < 0 ? null : atEnd(p, end, c.createFromParcel(p));
    }

    public static <T> ArrayList<T> createTypedList(Parcel p, int header, Parcelable.Creator<T> c) {
        int end = fieldEnd(p, header);
        // Same rule as the other creators: a size-0 field gives null, not an empty list.
        return end < 0 ? null : atEnd(p, end, p.createTypedArrayList(c));
    }

    public static <T> T[] createTypedArray(Parcel p, int header, Parcelable.Creator<T> c) {
        int end = fieldEnd(p, header);
        return end < 0 ? null : atEnd(p, end, p.createTypedArray(c));
    }
}
