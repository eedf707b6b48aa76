/*
 * Appends the archive bytes that are not extracted into one sink file, one record at a time.
 * onHeader and onInline each append a record and move recordStart to its first byte, so any later
 * onChunk writes relative to the latest record.
 */
package app.assetpack;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Collects every archive byte that is not extracted to a file. Each header or inline entry opens
 * a record at the end of the sink; chunk positions count from that record's start.
 */
public final class EntryListener {

    public final RandomAccessFile sink;
    public long recordStart;

    public EntryListener(File sinkFile) throws IOException {
        this.sink = new RandomAccessFile(sinkFile, "rw");
        // Truncates the file, so the sink holds only this listener's records.
        sink.setLength(0);
    }

    public final void onInline(byte[] data, int length) throws IOException {
        recordStart = sink.length();
        sink.seek(recordStart);
        sink.write(data, 0, length);
    }

    public final void onHeader(byte[] header) throws IOException {
        onInline(header, header.length);
    }

    public final void onChunk(int offset, int length, long position, byte[] data) throws IOException {
        // A chunk at position 10 in a record starting at byte 100 is written at byte 110, and it
        // may overwrite or extend that record.
        sink.seek(recordStart + position);
        sink.write(data, offset, length);
    }
}
