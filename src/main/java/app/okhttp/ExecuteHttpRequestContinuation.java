/*
 * Continuation object tied to the OkHttpEngine executeHttpRequest method. Its fields hold an
 * engine, a coroutine context, a call, a request body, the latest result and a state word.
 */
package app.okhttp;

import coroutines.u_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.ktor.client.engine.okhttp.OkHttpEngine", f = "OkHttpEngine.kt", l = 114, m = "executeHttpRequest")
public final class ExecuteHttpRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OkHttpEngine engine;
    public kotlin.coroutines.CoroutineContext context;
    public ch.e call;
    public wh.b_2 requestBody;
    public Object result;
    public final OkHttpEngine owner;
    public int stateBits;

    public ExecuteHttpRequestContinuation(OkHttpEngine okHttpEngine, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = okHttpEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        stateBits |= Integer.MIN_VALUE;
        u_2 engineLazy = OkHttpEngine.j;
        // The result and the sign bit set on stateBits just above are stored before this call, so
        // owner.b receives them through this object while its four leading arguments are null.
        return owner.b(null, null, null, null, this);
    }
}
