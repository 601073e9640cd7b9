/*
 * Declares one suspending step that takes the chain and a continuation and returns an Object, plus
 * a nested interface that supplies an e0.h_2.
 */
package app.coil.intercept;

import coil.intercept.RealInterceptorChain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Interceptor {

    public interface ResultProvider {
        e0.h_2 provide();
    }

    Object intercept(RealInterceptorChain realInterceptorChain, ContinuationImpl continuationImpl);
}
