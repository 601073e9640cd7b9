/*
 * Abstract HTTP response that exposes its call, body content, status and protocol version, all
 * supplied by subclasses.
 */
package http.pipeline;

import bn.h0_2;

import app.http.a0_2;
import app.http.v_2;
import app.http.z_2;

import io.ktor.utils.io.x0_2;

public abstract class HttpResponse implements v_2, h0_2 {


    public abstract io.ktor.client.call.HttpClientCall getCall();

    public abstract x0_2 getContent();

    public abstract a0_2 getStatus();

    public abstract wh.b_2 e();

    public abstract z_2 getVersion();

    public abstract wh.b_2 f();

    @Override
    public final String toString() {
        // Renders as HttpResponse[url, status], taking the URL through the call, so getCall must
        // not return null here.
        return "HttpResponse[" + this.getCall().e().getUrl() + ", " + this.getStatus() + "]";
    }

}
