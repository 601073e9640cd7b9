/*
 * Holds the state of one suspended decode step in EngineInterceptor between resumptions. The
 * public fields keep values that must outlive a suspension, and the continuation passed to the
 * constructor is the caller waiting for this step's result.
 */
package app.coil.intercept;

import coil.intercept.EngineInterceptor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 203, m = "decode")
public final class DecodeContinuation extends ContinuationImpl {
    public Object data;
    public e0.m_2 fetchResult;
    public z.m_2 request;
    public w.g source;
    public int state;
    public final EngineInterceptor this$0;
    public u.c options;
    public u.b_2 size;
    public e0.h_2 decoder;
    public EngineInterceptor engine;
    public Object result;
    public int label;

    public DecodeContinuation(EngineInterceptor engineInterceptor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = engineInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the next entry as a resumption. All arguments except
        // this continuation are null, so everything the resumed step needs must already be in
        // these fields.
        this.label |= Integer.MIN_VALUE;
        return EngineInterceptor.b(this.this$0, null, null, null, null, null, null, this);
    }
}
