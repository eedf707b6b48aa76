/*
 * Unpacks a stream of pack entries as bytes are written to it: each entry header is parsed with
 * EntryHeaderParser, then the entry body is either copied to a file under outputDir or handed to
 * the EntryListener in chunks. entryRemaining and entryWritten carry progress across write calls,
 * so one entry may span many writes and one write may hold several entries. Single-byte and
 * whole-array writes both go through write(byte[], int, int), and close releases any file still
 * open.
 */
package app.assetpack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExtractingOutputStream extends OutputStream {

    public final EntryHeaderParser headerParser;
    public final File outputDir;
    public final EntryListener transferSink;
    public PackEntry currentEntry;
    public FileOutputStream fileOut;
    public long entryRemaining;
    public long entryWritten;

    public ExtractingOutputStream(File targetDir, EntryListener entryListener) {
        this.headerParser = new EntryHeaderParser();
        this.outputDir = targetDir;
        this.transferSink = entryListener;
    }

    /**
     * Rejects paths that resolve outside outputDir after canonicalization; the separator is
     * appended so that a base of /data/out does not accept /data/outside/x.
     */
    private File resolveEntryFile(String entryPath) throws IOException {
        File outputFile = new File(this.outputDir, entryPath);
        String basePath = this.outputDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!outputFile.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Entry is outside of the target directory: " + entryPath);
        }
        return outputFile;
    }

    @Override
    public final void write(int singleByte) throws IOException {
        byte[] singleByteArray = {(byte) singleByte};
        this.write(singleByteArray, 0, 1);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        this.write(data, 0, data.length);
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        int remaining = length;
        int currentOffset = offset;

        while (remaining > 0) {
            // A new entry header is expected once the previous entry is fully consumed
            if (entryRemaining == 0L && entryWritten == 0L) {
                EntryHeaderParser parser = this.headerParser;
                int parsed = parser.parse(data, currentOffset, remaining);
                // When parse returns -1 no header is ready yet, and the call ends without changing
                // any entry state.
                if (parsed == -1) {
                    return;
                }

                currentOffset += parsed;
                remaining -= parsed;
                PackEntry entry = parser.getEntry();
                this.currentEntry = entry;

                // Inline entries send their header data to onInline, and entryWritten is set to
                // its length so the header branch is skipped for the bytes that follow.
                if (entry.inlineData) {
                    entryRemaining = 0L;
                    EntryListener listener = this.transferSink;
                    byte[] inlineData = this.currentEntry.data;
                    listener.onInline(inlineData, inlineData.length);
                    entryWritten = this.currentEntry.data.length;
                } else {
                    byte[] inlineData;
                    // Type 0 entries whose name does not end in / become files under outputDir;
                    // directory names and other types only pass their header data to onInline and
                    // load size into entryRemaining.
                    if (this.currentEntry.type == 0) {
                        String entryName = this.currentEntry.name;
                        if (entryName == null || !entryName.endsWith("/")) {
                            this.transferSink.onHeader(this.currentEntry.data);
                            File outputFile = resolveEntryFile(entryName);
                            File parentDir = outputFile.getParentFile();
                            parentDir.mkdirs();
                            entryRemaining = this.currentEntry.size;
                            // The file stays open across write calls and is closed once its last
                            // byte is written, or when the stream is closed.
                            this.fileOut = new FileOutputStream(outputFile);
                        } else {
                            EntryListener listener = this.transferSink;
                            byte[] directoryData = this.currentEntry.data;
                            listener.onInline(directoryData, directoryData.length);
                            entryRemaining = this.currentEntry.size;
                        }
                    } else {
                        EntryListener listener = this.transferSink;
                        inlineData = this.currentEntry.data;
                        listener.onInline(inlineData, inlineData.length);
                        entryRemaining = this.currentEntry.size;
                    }
                }
            }

            String entryName = this.currentEntry.name;
            if (entryName == null || !entryName.endsWith("/")) {
                long bytesToProcess = remaining;
                PackEntry entry = this.currentEntry;
                int written;
                if (entry.inlineData) {
                    EntryListener listener = this.transferSink;
                    // Inline bodies are passed whole from the current offset, with entryWritten as
                    // the running offset into the entry.
                    listener.onChunk(currentOffset, remaining, entryWritten, data);
                    entryWritten += bytesToProcess;
                    written = remaining;
                } else if (entry.type == 0) {
                    // Example: with 600 bytes left in the call and entryRemaining 1000, 600 go to
                    // the file and 400 remain; a later write of 500 copies 400, closes the file
                    // and loops with 100 bytes, which then start the next header.
                    written = (int) Math.min(bytesToProcess, entryRemaining);
                    this.fileOut.write(data, currentOffset, written);
                    entryRemaining -= written;
                    if (entryRemaining == 0L) {
                        this.fileOut.close();
                    }
                } else {
                    written = (int) Math.min(bytesToProcess, entryRemaining);
                    // Chunk offsets count from the start of the header, so with 512 header bytes
                    // and size 1000 the first chunk lands at offset 512 and, after 300 bytes, the
                    // next at 812.
                    long calculatedOffset = entry.data.length + entry.size;
                    long chunkOffset = calculatedOffset - entryRemaining;
                    EntryListener listener = this.transferSink;
                    listener.onChunk(currentOffset, written, chunkOffset, data);
                    entryRemaining -= written;
                }

                currentOffset += written;
                remaining -= written;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // This also closes the file of an entry cut short by a failed write or the end of input.
        if (this.fileOut != null) {
            this.fileOut.close();
        }
    }
}
