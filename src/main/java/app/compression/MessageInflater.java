/*
 * Decompresses bytes that callers place in buffer and delivers the result through inflaterSource.
 * The buffer, inflater and source are built together, so input must go into this buffer for the
 * source to see it.
 */
package app.compression;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;

/**
 * Reads raw deflate data (no zlib wrapper) from an in-memory buffer.
 */
public final class MessageInflater implements Closeable {
    public final boolean noContextTakeover;
    public final Buffer buffer;
    public final Inflater inflater;
    public final InflaterSource inflaterSource;

    public MessageInflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        Buffer buffer = new Buffer();
        this.buffer = buffer;
        Inflater inflater = new Inflater(true);
        this.inflater = inflater;
        this.inflaterSource = new InflaterSource(buffer, inflater);
    }

    @Override
    public final void close() throws IOException {
        // Closing the source also ends the inflater, so the object can't be used afterward.
        inflaterSource.close();
    }
}
