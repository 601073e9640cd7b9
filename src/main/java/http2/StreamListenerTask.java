/*
 * Announces a stream to the connection's listener. If the listener throws IOException, the failure
 * is logged with the peer name and the stream is closed with PROTOCOL_ERROR.
 */
package http2;

import java.io.IOException;

import logging.BaseProcedure;

import platform.Http2Logger;

public final class StreamListenerTask extends BaseProcedure {
    public final Http2Connection connection;

    public final Http2Stream stream;

    public StreamListenerTask(final String name,
                              final Http2Connection connection,
                              final Http2Stream stream) {
        super(name, true);
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public final long runOnce() {
        try {
            connection.listener.onStream(stream);
        } catch (IOException e) {
            Http2Logger.Companion.getClass();
            final Http2Logger logger = Http2Logger.INSTANCE;
            final String msg = "Http2Connection.Listener failure for " + connection.peerName;
            logger.getClass();
            Http2Logger.log(msg, e, 4);
            // Closing passes the original exception along. An IOException from close itself is
            // dropped, so the task still returns -1L.
            try {
                stream.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException ignored) {
            }
        }
        return -1L;
    }
}
