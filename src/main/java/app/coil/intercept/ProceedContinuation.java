/*
 * Holds the state of a suspended proceed call on RealInterceptorChain. It keeps the chain and the
 * current interceptor across a suspension so that running the next interceptor can pick up where
 * it stopped.
 */
package app.coil.intercept;

import coil.intercept.RealInterceptorChain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil.intercept.RealInterceptorChain", f = "RealInterceptorChain.kt", l = 32, m = "proceed")
public final class ProceedContinuation extends ContinuationImpl {
    public RealInterceptorChain chain;
    public Interceptor interceptor;
    public int label;
    public final RealInterceptorChain this$0;
    public Object result;

    public ProceedContinuation(RealInterceptorChain realInterceptorChain, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = realInterceptorChain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, and proceed gets a null argument, so its
        // inputs come from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.proceed(null, this);
    }
}
