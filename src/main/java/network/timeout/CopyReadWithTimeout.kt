/*
 * Copies this a_2 into copyTo through C40Encoder.copyTo with no limit, passing any thrown
 * Throwable to e.
 */
package network.timeout

import hash2.C40Encoder
import io.ktor.utils.io.a_2
import io.ktor.utils.io.f0_2

internal suspend fun a_2.copyReadWithTimeout(
    copyTo: f0_2
) : Unit {
    try {
        C40Encoder.copyTo(
            this@copyReadWithTimeout,
            copyTo,
            limit = Long.MAX_VALUE
        )
    } catch (cause: Throwable) {
        e(cause)
    }
}
