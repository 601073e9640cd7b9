/*
 * Pairs a buffered source and sink with a loader. close does not run the base close but calls
 * connection.idDevice(true, true, null) instead.
 */
package app.transport;

import okio.BufferedSink;
import okio.BufferedSource;

public final class SourceSinkSession extends lo.d.d_2 {

    public final BaseLoader connection;

    public SourceSinkSession(BufferedSource source, BufferedSink sink, BaseLoader connection) {
        super(source, sink);
        this.connection = connection;
    }

    @Override
    public final void close() {
        connection.idDevice(true, true, null);
    }
}
