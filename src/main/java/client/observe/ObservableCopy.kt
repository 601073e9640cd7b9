package client.observe

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.pool.ByteArrayPool

/**
 * Copies [reader] into this scope's channel and reports the number of bytes copied so far,
 * together with [limit] (or -1 when it is null), to [progress].
 */
internal suspend fun WriterScope.observableCopy(
    limit: Long?,
    reader: ByteReadChannel,
    progress: suspend (Long, Long) -> Unit,
) {
    val buffer = ByteArrayPool.borrow()
    var bytesCopied = 0L
    val lim = limit ?: -1L

    try {
        while (!reader.isClosedForRead) {
            val read = reader.readAvailable(buffer, 0, buffer.size)
            channel.writeFully(buffer, 0, read)

            bytesCopied += read
            progress(bytesCopied, lim)
        }
        val cause = reader.closedCause

        channel.close(cause)
        // If nothing was copied, progress may never have been called, so it is reported once as
        // (0, lim).
        if (cause == null && bytesCopied == 0L)
            progress(bytesCopied, lim)
    } finally {
        // This runs on failure and cancellation too, so the pooled buffer is always returned.
        ByteArrayPool.recycle(buffer)
    }
}
