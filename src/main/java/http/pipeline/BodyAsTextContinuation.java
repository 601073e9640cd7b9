/*
 * Coroutine continuation that keeps the state of a suspended bodyAsText call so that the call can
 * resume.
 */
package http.pipeline;

import java.nio.charset.CharsetDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        l = 97,
        m = "bodyAsText",
        c = "io.ktor.client.statement.HttpResponseKt",
        f = "HttpResponse.kt"
)
public final class BodyAsTextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int state;
    public CharsetDecoder decoder;

    // Not meant to be called; always fails.
    public BodyAsTextContinuation() {
        super(null);
        throw null;
    }

    public BodyAsTextContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks the state as resumed before bodyAsText is re-entered with
        // this continuation; decoder keeps the charset decoder across the suspension.
        this.state |= Integer.MIN_VALUE;
        return HttpResponseKt.bodyAsText(null, null, this);
    }
}
