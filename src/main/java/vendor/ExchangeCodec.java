/*
 * Contract for a codec that writes request headers and opens a Sink for a request body of a given
 * length. It also opens a Source for a response body, reads response headers into a builder,
 * reports a response's content length, and can be cancelled. Most methods may throw IOException.
 */
package vendor;

import java.io.IOException;

import app.network.Request;
import app.network.Response2;
import app.transport.RetryDelayBlock;
import okio.Sink;
import okio.Source;

public interface ExchangeCodec {
    public static final CompanionObject Companion = CompanionObject.Default;
    /**
     * Duplicates CompanionObject.DISCARD_STREAM_TIMEOUT_MILLIS; both hold 100 and must be changed
     * together.
     */
    public static final int DISCARD_STREAM_TIMEOUT_MILLIS = 100;

    public static final class CompanionObject {
        public static final int DISCARD_STREAM_TIMEOUT_MILLIS = 100;

        public static final CompanionObject Default = new CompanionObject();
    }

    public void cancel();

    public void a() throws IOException;

    public void h() throws IOException;

    public RetryDelayBlock b();

    public Sink openSink(Request request, long contentLength) throws IOException;

    public Source openSource(Response2 response) throws IOException;

    public Response2.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    public long reportedContentLength(Response2 response) throws IOException;

    public void writeRequestHeaders(Request request) throws IOException;
}
