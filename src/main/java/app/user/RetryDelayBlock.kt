/*
 * Suspends the caller cancellably and hands the continuation to a new JwtCallback for resumption.
 */
package app.user

import kotlinx.coroutines.suspendCancellableCoroutine

 suspend fun retryDelayBlock(context:UserActionProcessor,e:Exception){

        return suspendCancellableCoroutine { continuation ->
            JwtCallback(continuation)
        }
}
