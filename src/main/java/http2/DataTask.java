/*
 * Hands a buffered chunk of stream data to the connection's push observer, then resets that stream
 * with CANCEL and removes streamId from connection.streams while holding the connection lock.
 */
package http2;

import java.io.IOException;

import logging.BaseProcedure;

import okio.Buffer;

public final class DataTask extends BaseProcedure {
    public final Http2Connection connection;

    public final int streamId;

    public final Buffer source;

    public final int byteCount;

    public DataTask(final String name,
                    final Http2Connection connection,
                    final int streamId,
                    final Buffer source,
                    final int byteCount,
                    final boolean inFinished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long runOnce() {
        // An IOException from onData or rstStream skips the remaining steps, so the stream entry
        // stays in connection.streams. The task still returns -1L.
        try {
            connection.pushObserver.onData(source, byteCount);
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.streams.remove(streamId);
            }
        } catch (IOException e) {
        }

        return -1L;
    }
}
