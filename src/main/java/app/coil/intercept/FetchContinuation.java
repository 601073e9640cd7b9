/*
 * Holds the state of one suspended fetch step in EngineInterceptor across suspension points. The
 * public fields carry values from before a suspension to after it, and the constructor's
 * continuation is the caller that receives the fetch result.
 */
package app.coil.intercept;

import coil.intercept.EngineInterceptor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 169, m = "fetch")
public final class FetchContinuation extends ContinuationImpl {
    public Object data;
    public e0.m_2 request;
    public z.h_2 source;
    public int state;
    public final EngineInterceptor this$0;
    public EngineInterceptor engine;
    public u.c options;
    public u.b_2 size;
    public e0.h_2 decoder;
    public Object result;
    public int label;

    public FetchContinuation(EngineInterceptor engineInterceptor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = engineInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label flags a resumption. Because the other five arguments are null,
        // fetch has to take its inputs from the fields saved here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, null, null, null, this);
    }
}
