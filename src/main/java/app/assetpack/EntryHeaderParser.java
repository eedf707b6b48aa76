/*
 * Parses zip local-file headers across calls that each bring any number of bytes, buffering
 * partial input. The state is count, meaning bytes buffered, and needed, meaning the size in bytes
 * of the current stage: 4 bytes for the signature, 30 for the fixed header, then 30 plus the
 * lengths of the name and the extra field. parse returns how many bytes of this call completed a
 * header. getEntry must then be called to take the entry and reset the state.
 */
package app.assetpack;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads one zip local-file header at a time, buffering across calls. Bytes that do not start with
 * the local-header signature (central directory, data descriptor) end as an inline entry.
 */
public final class EntryHeaderParser {

    private static final int SIGNATURE = 0x04034b50;
    public byte[] buffer = new byte[30];
    public int count;
    public int needed = 4;
    public PackEntry entry;

    /** Returns the bytes taken to complete a header, or -1 when all were buffered and it is still incomplete. */
    public final int parse(byte[] data, int offset, int length) {
        int taken = 0;
        while (true) {
            // This copies only what the current stage still lacks, so any bytes beyond the header
            // stay with the caller.
            int n = Math.min(needed - count, length - taken);
            System.arraycopy(data, offset + taken, buffer, count, n);
            count += n;
            taken += n;
            if (count < needed) {
                // Returning -1 means every byte of this call was buffered, so the caller moves on
                // past the whole slice.
                return -1;
            }
            PackEntry e = new PackEntry();
            if (needed == 4) {
                if (readInt(0, 4) != SIGNATURE) {
                    e.inlineData = true;
                    // An inline entry holds just the 4 bytes read so far.
                    e.data = Arrays.copyOf(buffer, 4);
                    entry = e;
                    return taken;
                }
                needed = 30;
                continue;
            }
            if (needed == 30) {
                // The name and extra field follow the fixed part.
                needed = 30 + readInt(26, 2) + readInt(28, 2);
                // The buffer grows only now, once the full header length is known.
                buffer = Arrays.copyOf(buffer, needed);
                if (needed > 30) {
                    continue;
                }
            }
            int nameLength = readInt(26, 2);
            e.data = Arrays.copyOf(buffer, needed);
            // In the zip header layout, offset 8 holds the compression method and offset 18 the
            // compressed size.
            e.type = readInt(8, 2);
            // readInt packs 4 bytes into a signed int, so the mask restores the unsigned size:
            // bytes ff ff ff ff read as -1 become 4294967295.
            e.size = readInt(18, 4) & 0xffffffffL;
            e.name = new String(buffer, 30, nameLength, StandardCharsets.UTF_8);
            entry = e;
            return taken;
        }
    }

    /** The entry just completed; the parser then waits for the next header. */
    public final PackEntry getEntry() {
        // This resets count, needed and buffer; without it, the next parse would see the stage
        // already complete and return the same header again after taking 0 bytes.
        PackEntry e = entry;
        entry = null;
        count = 0;
        needed = 4;
        buffer = new byte[30];
        return e;
    }

    // Little-endian unsigned value of 2 or 4 bytes.
    private int readInt(int at, int bytes) {
        int v = 0;
        // The loop goes from the highest byte to the lowest, so bytes 0x34 0x12 read as 0x1234.
        for (int i = bytes - 1; i >= 0; i--) {
            v = (v << 8) | (buffer[at + i] & 0xff);
        }
        return v;
    }
}
