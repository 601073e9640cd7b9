/*
 * Returns at once when the lifecycle is at least STARTED. Otherwise it suspends with a CardReader
 * observer holding the continuation, and removes that observer when the call ends, including on
 * cancellation.
 */
package coil.util

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

@MainThread
internal suspend inline fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    // Declared outside the suspend block so the finally clause can reach it.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val newObserver = CardReader(continuation)
            observer = newObserver
            addObserver(newObserver)
        }
    } finally {
        observer?.let(::removeObserver)
    }
}
