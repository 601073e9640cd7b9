/*
 * Computes a 32-bit wyhash-style digest of one buffer in a single process call. The length seeds
 * two 32-bit words, each 8-byte chunk is mixed in, the trailing bytes are folded in, and two final
 * mixes combine them into hash. digest writes hash big-endian into four bytes. A later process
 * call replaces the earlier result rather than extending it.
 */
package hashing

import app.bytes.ByteBuffer2
import app.orders.DigestBase
import binary.BigEndian

class WyHash32 : DigestBase() {
    override val digestLength: Int = 4

    override val blockLength: Int = 8

    /**
     * Returns the algorithm name.
     */
    override fun toString(): String = "wyhash32"

    var hash = 0

    override fun process(input: ByteBuffer2) {
        var p = 0
        var len = input.size

        var see1 = 0
        var see2 = 0

        // Multiplies both words (each xored with a constant) and splits the 64-bit product.
        fun wymix(
            A: Int,
            B: Int,
        ) {
            // Masking to unsigned 32 bits keeps sign extension out of the 64-bit product.
            val r =
                ((A.toLong() and 0xffffffffL) xor 0x53c5ca59L) *
                    ((B.toLong() and 0xffffffffL) xor 0x74743c1bL)
            see1 = r.toInt()
            see2 = (r ushr 32).toInt()
        }

        fun wyr4(a: Int) = BigEndian.getInt(input, a)

        wymix(0, len)

        // The loop stops with 0 to 8 bytes left, so an 8-byte input skips it and is read by the
        // two 4-byte loads below at offsets 0 and 4.
        while (len > 8) {
            wymix(
                see1 xor BigEndian.getInt(input, p),
                see2 xor BigEndian.getInt(input, p + 4),
            )
            p += 8
            len -= 8
        }

        fun wyr3(
            p: Int,
            len: Int,
        ): Int {
            return ((input[p].toInt() and 0xff) shl 16) or
                ((input[p + (len ushr 1)].toInt() and 0xff) shl 8) or
                (input[p + len - 1].toInt() and 0xff)
        }

        when {
            len >= 4 -> {
                see1 = see1 xor wyr4(p)
                // With fewer than 8 bytes left the two loads overlap; with 5 left they start at p
                // and p + 1.
                see2 = see2 xor wyr4(p + len - 4)
            }
            len > 0 -> {
                // For 1 to 3 bytes, wyr3 packs the first, middle and last byte; with len 1 it uses
                // the same byte three times.
                see1 = see1 xor wyr3(p, len)
            }
            len == 0 -> {
            }
        }

        wymix(see1, see2)
        wymix(see1, see2)
        hash = see1 xor see2
    }

    override fun digest(): ByteArray =
        ByteArray(4).also {
            BigEndian.putInt(hash, 0, it)
        }
}
