/*
 * Resolves a view's size, returning at once with the non-null result of b_2.b and otherwise
 * suspending in a cancellable coroutine that waits on a pre-draw listener.
 */
package app.size

import android.view.View
import androidx.compose.animation.b_2
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver<T : View>(
    override val view: T,
) : ViewResolver<T> {

    override suspend fun size(): Size {
        val size = b_2.b(this@ViewSizeResolver)
        if (size != null) {
            return size
        }

        // Wait for the next pre-draw pass to measure the view.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(
                this@ViewSizeResolver,
                viewTreeObserver,
                continuation
            )

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Registered after the listener is added, so a cancelled wait passes RemoveOnCancel
            // the same observer and listener.
            continuation.invokeOnCancellation(
                RemoveOnCancel(this@ViewSizeResolver, viewTreeObserver, preDrawListener)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ViewSizeResolver<*> && view == other.view
    }

    override fun hashCode(): Int {
        // The constant true.hashCode() term does not affect consistency with equals, since equal
        // views still give equal hashes.
        return 31 * view.hashCode() + true.hashCode()
    }
}
