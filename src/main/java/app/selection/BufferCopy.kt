/*
 * Copies count bytes from buffer a, starting at b, into dst after checking that c_3 - b covers
 * count.
 */
package app.selection

import java.io.EOFException
import java.nio.Buffer
import java.nio.ByteBuffer

fun a_2.readBufferContent(dst: ByteBuffer, count: Int) {
    val bytes = a
    val start = b
    val remaining = c_3 - start
    if (remaining < count) {
        throw EOFException(
            "Not enough bytes to read a buffer content of size $count."
        )
    }

    val oldLimit = dst.limit()
    try {
        (dst as Buffer).limit(dst.position() + count)
        ai.c.g(bytes, dst, start)
    } finally {
        (dst as Buffer).limit(oldLimit)
    }

    c(count)
}
