/*
 * Copies the bytes on the way in and on the way out, so no caller shares the internal array.
 */
package bytes;

/** An immutable byte string. */
public final class ByteSequence {
    private final byte[] bytes;

    /**
     * The constructor is private, so only copyOf can create instances, and always with a copy; a
     * null array throws there.
     */
    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    // A private copy is kept, so later changes to the array do not show.
    public static ByteSequence copyOf(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }

    public final byte[] toByteArray() {
        // Each call returns a new copy; changing it leaves this sequence unchanged.
        return bytes.clone();
    }
}
