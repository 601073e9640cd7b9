/*
 * Passes request headers for a stream to the connection's push observer, then resets that stream
 * with CANCEL and removes it from connection.streams under the connection lock.
 */
package http2;

import java.io.IOException;
import java.util.List;

import logging.BaseProcedure;

public final class RequestHeadersTask extends BaseProcedure {
    public final Http2Connection connection;

    public final int streamId;

    public final List requestHeaders;

    public RequestHeadersTask(final String name,
                              final Http2Connection connection,
                              final int streamId,
                              final List requestHeaders) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public final long runOnce() {
        connection.pushObserver.onRequest(requestHeaders);
        // onRequest runs before and outside the try. If rstStream throws IOException, the stream
        // is not removed, and -1L is returned either way.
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
