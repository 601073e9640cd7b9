/*
 * Suspension frame for HttpClientCall.bodyNullable: it holds the call, the resume state and
 * result, plus client and typeInfo kept across suspension points, and each resume re-enters
 * bodyNullable with this frame as its continuation.
 */
package httpclient2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import reflect.BaseProcedure;

@DebugMetadata(c = "io.ktor.client.call.HttpClientCall", f = "HttpClientCall.kt", l = {85, 88}, m = "bodyNullable")
public final class BodyNullableContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final HttpClientCall call;
    public HttpClientCall client;
    public BaseProcedure typeInfo;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the low bits, e.g. state 1
        // becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.call.bodyNullable(null, (Continuation)this);
    }

    public BodyNullableContinuation(HttpClientCall httpClientCall, ContinuationImpl continuation) {
        super(continuation);
        this.call = httpClientCall;
    }
}
