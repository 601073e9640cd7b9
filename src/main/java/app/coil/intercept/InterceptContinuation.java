/*
 * Holds the state of a suspended intercept call in EngineInterceptor. It keeps the chain and
 * engine across a suspension, and it links to the calling continuation that waits for the
 * intercepted result.
 */
package app.coil.intercept;

import coil.intercept.EngineInterceptor;
import coil.intercept.RealInterceptorChain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 75, m = "intercept")
public final class InterceptContinuation extends ContinuationImpl {
    public RealInterceptorChain chain;
    public int label;
    public final EngineInterceptor this$0;
    public EngineInterceptor engine;
    public Object result;

    public InterceptContinuation(EngineInterceptor engineInterceptor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = engineInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging label with the sign bit marks a resumption. The chain argument is null, so
        // intercept reads the chain from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.intercept(null, this);
    }
}
