/*
 * Turns a one-argument JWT callback into a coroutine resumption by passing each received token to
 * the continuation.
 */
package app.user

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class JwtCallback(private val continuation: CancellableContinuation<String>) : (String) -> Unit {

    override fun invoke(jwt: String) {
        continuation.resume(jwt)
    }
}
