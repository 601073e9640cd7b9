package httpclient2;

import continuation.Continuation;
import internal.ContinuationImpl;
import internal.ContinuationMetadata;
import reflect.BaseProcedure;

@ContinuationMetadata(c = "io.ktor.client.call.HttpClientCall", f = "HttpClientCall.kt", l = {85, 88}, m = "bodyNullable")
public final class BodyNullableContinuation extends ContinuationImpl {
    // Holds the resume label; invokeSuspend sets its high bit on each resume.
    public int state;
    public Object result;
    public final HttpClientCall call;
    public HttpClientCall client;
    public BaseProcedure typeInfo;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so bodyNullable continues in this frame.
        this.state |= Integer.MIN_VALUE;
        return this.call.bodyNullable(null, (Continuation)this);
    }

    public BodyNullableContinuation(HttpClientCall httpClientCall, ContinuationImpl continuation) {
        super(continuation);
        this.call = httpClientCall;
    }
}
