/*
 * Pairs an ObservedCall with existing request data. A returns the stored call, and every other
 * member forwards to the wrapped requestData unchanged, so attributes, content, coroutine context,
 * method, URL and b all come from it.
 */
package http.observer;

import app.http.n_2;
import app.http.r0_2;
import app.http.y_2;

import kotlin.coroutines.CoroutineContext;

public final class ObservedHttpResponse implements ch.b_2 {
    public final ObservedCall call;
    /**
     * The delegate for every member except A; it must not be null, since each forwarding call
     * dereferences it.
     */
    public final ch.b_2 requestData;

    public ObservedHttpResponse(ObservedCall observedCall, ch.b_2 httpRequestData) {
        this.call = observedCall;
        this.requestData = httpRequestData;
    }

    @Override
    public io.ktor.client.call.HttpClientCall A() {
        return this.call;
    }

    @Override
    public n_2 b() {
        return this.requestData.b();
    }

    @Override
    public th.b_2 getAttributes() {
        return this.requestData.getAttributes();
    }

    @Override
    public jh.c getContent() {
        return this.requestData.getContent();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.requestData.getCoroutineContext();
    }

    @Override
    public y_2 getMethod() {
        return this.requestData.getMethod();
    }

    @Override
    public r0_2 getUrl() {
        return this.requestData.getUrl();
    }
}
