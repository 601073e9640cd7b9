/*
 * Copies this f0_2 into the a_2 copyTo through C40Encoder.copyTo with no limit, passing any
 * Throwable to e.
 */
package network.timeout

import hash2.C40Encoder
import io.ktor.utils.io.a_2
import io.ktor.utils.io.f0_2

internal suspend fun f0_2.copyWriteWithTimeout(
    copyTo: a_2
) : Unit {
    try {
        C40Encoder.copyTo(
            this@copyWriteWithTimeout,
            copyTo,
            limit = Long.MAX_VALUE
        )
    } catch (cause: Throwable) {
        e(cause)
    }
}
