/*
 * Reports a stream reset's error code to the push observer and then removes the stream from
 * connection.streams. No frame is written and no exception is caught.
 */
package http2;

import kotlin.Unit;
import logging.BaseProcedure;

public final class ResetTask extends BaseProcedure {
    public final Http2Connection connection;

    public final int streamId;

    public final ErrorCode errorCode;

    public ResetTask(final String name, final Http2Connection connection, final int streamId, final ErrorCode errorCode) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long runOnce() {
        connection.pushObserver.onReset(errorCode);
        // The removal holds the connection's monitor, like the other tasks here that edit
        // connection.streams.
        synchronized (connection) {
            connection.streams.remove(streamId);
            final Unit unit = Unit.INSTANCE;
        }
        return -1L;
    }
}
