/*
 * Turns a failure whose deepest cause is a SocketTimeoutException into
 * socketTimeoutException(request, failure); any other failure, and null, is returned unchanged.
 */
package network.timeout

import httpclient.HttpRequestBuilder
import httptimeout.socketTimeoutException
import java.net.SocketTimeoutException

internal class SocketTimeoutMapper(private val request: HttpRequestBuilder) : (Throwable?) -> Throwable? {
    override fun invoke(failure: Throwable?): Throwable? {
        // Walks down to the root cause of the failure
        var mappedThrowable = failure
        // cause is null at the root, so the loop stops on the last link; for a null failure it
        // never runs.
        while (mappedThrowable?.cause != null) {
            mappedThrowable = mappedThrowable.cause
        }
        if (mappedThrowable !is SocketTimeoutException) {
            return failure
        }
        return socketTimeoutException(request, failure)
    }
}
