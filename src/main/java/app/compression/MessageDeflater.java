/*
 * Compresses bytes written to deflaterSink and collects the output in buffer, which callers read
 * back. The buffer, deflater and sink are created together in the constructor and shared for the
 * object's life, and close shuts the sink down.
 */
package app.compression;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;

/**
 * Writes raw deflate data (no zlib wrapper) into an in-memory buffer.
 */
public final class MessageDeflater implements Closeable {
    public final boolean noContextTakeover;
    public final Buffer buffer;
    public final Deflater deflater;
    public final DeflaterSink deflaterSink;

    public MessageDeflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        Buffer buffer = new Buffer();
        this.buffer = buffer;
        // Level -1 selects the default compression level.
        Deflater deflater = new Deflater(-1, true);
        this.deflater = deflater;
        this.deflaterSink = new DeflaterSink(buffer, deflater);
    }

    @Override
    public final void close() throws IOException {
        // Closing the sink finishes the deflate stream and ends the deflater, so the object can't
        // be reused.
        deflaterSink.close();
    }
}
