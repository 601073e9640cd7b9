/*
 * Presents a request's stored method, URL, attributes, body and headers as an HttpRequest that has
 * no call behind it. The constructor keeps the five values the builder's getters return, and the
 * getters hand them back. getCall always throws, and getCoroutineContext goes through getCall, so
 * both fail.
 */
package http.cache;

import httpclient2.HttpClientCall;
import io.ktor.client.request.HttpRequest;
import httpclient.HttpRequestData;
import io.ktor.http.Headers;
import app.http.HttpMethod;
import app.http.Url;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.Attributes;
import kotlin.coroutines.CoroutineContext;

public final class CachedHttpRequest implements HttpRequest {

    public final HttpMethod method;
    public final Url url;
    public final Attributes attributes;
    public final OutgoingContent content;
    public final Headers headers;

    public CachedHttpRequest(HttpRequestData builder) {
        this.method = builder.getMethod();
        this.url = builder.getUrl();
        this.attributes = builder.getAttributes();
        this.content = builder.getBody();
        this.headers = builder.getHeaders();
    }

    @Override
    public final HttpClientCall getCall() {
        // Any caller asking for the call gets IllegalStateException, because there is none to
        // return.
        throw new IllegalStateException("This request has no call");
    }

    @Override
    public final Headers getHeaders() {
        return headers;
    }

    @Override
    public final Attributes getAttributes() {
        return attributes;
    }

    @Override
    public final OutgoingContent getContent() {
        return content;
    }

    /**
     * Delegates to getCall, so this also always throws IllegalStateException and never yields a
     * context.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return getCall().getCoroutineContext();
    }

    @Override
    public final HttpMethod getMethod() {
        return method;
    }

    @Override
    public final Url getUrl() {
        return url;
    }

}
