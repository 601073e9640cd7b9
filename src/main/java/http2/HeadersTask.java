/*
 * Delivers a list of headers to the connection's push observer, then resets the stream with CANCEL
 * and removes it from connection.streams.
 */
package http2;

import java.io.IOException;
import java.util.List;

import logging.BaseProcedure;

public final class HeadersTask extends BaseProcedure {
    public final Http2Connection connection;

    public final int streamId;

    public final List headers;

    public HeadersTask(final String name, final Http2Connection connection,
                       final int streamId,
                       final List headers,
                       final boolean inFinished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public final long runOnce() {
        connection.pushObserver.onHeaders(headers);
        // The observer call sits outside the try, so only the reset write and the removal are
        // guarded. An IOException from rstStream skips the removal.
        try {
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.streams.remove(streamId);
            }
        } catch (IOException ignored) {
        }
        return -1L;
    }
}
