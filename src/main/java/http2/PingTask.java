/*
 * Writes a single ping frame with fixed arguments on the connection's writer. A write failure goes
 * to failConnection instead of being ignored.
 */
package http2;

import java.io.IOException;

import logging.BaseProcedure;

public final class PingTask extends BaseProcedure {
    public final Http2Connection connection;

    public PingTask(final String name, final Http2Connection connection) {
        super(name, true);
        this.connection = connection;
    }

    @Override
    public final long runOnce() {
        try {
            connection.writer.ping(2, 0, false);
        } catch (IOException e) {
            connection.failConnection(e);
        }
        return -1L;
    }
}
