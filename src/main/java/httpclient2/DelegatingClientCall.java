/*
 * Request data that swaps in a different client: getClient returns the RetryDelayBlock given at
 * construction, while headers, attributes, content, coroutine context, method and URL all come
 * from the wrapped HttpRequestData.
 */
package httpclient2;

import app.http.HeadersType;
import app.http.HttpMethod;
import app.http.Url;
import app.util4.AttributesView;
import content.OutgoingContent;
import httpclient.HttpRequestData;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingClientCall implements HttpRequestData {
    public final HttpRequestData response;
    public final RetryDelayBlock call;

    /**
     * Returning call from getClient compiles only because RetryDelayBlock is an HttpClientCall; a
     * null wrapped request makes every forwarding method throw NullPointerException.
     */
    public DelegatingClientCall(RetryDelayBlock httpClientCall, HttpRequestData httpRequestData) {
        this.call = httpClientCall;
        this.response = httpRequestData;
    }

    @Override
    public HttpClientCall getClient() {
        return this.call;
    }

    @Override
    public HeadersType headers() {
        return this.response.headers();
    }

    @Override
    public AttributesView getAttributes() {
        return this.response.getAttributes();
    }

    @Override
    public OutgoingContent getContent() {
        return this.response.getContent();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.response.getCoroutineContext();
    }

    @Override
    public HttpMethod getMethod() {
        return this.response.getMethod();
    }

    @Override
    public Url getUrl() {
        return this.response.getUrl();
    }
}
