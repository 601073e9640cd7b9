/*
 * Computes a 64-bit t1ha1 digest over a whole buffer in one process call. Inputs longer than 32
 * bytes are folded in 32-byte blocks into four accumulators, and those are then merged into a and
 * b. Any remaining 0..31 bytes are absorbed in 8-byte steps plus a tail read. The result is stored
 * in hash, and digest() serializes it with writeLong.
 */
package hash2

import app.bytes.ByteBuffer2
import binary.BigEndian.readInt
import binary.BigEndian.readLong
import binary.BigEndian.writeLong
import numbers.Int128Pair
import app.orders.DigestBase

/** 64-bit t1ha1 hash, little-endian variant. */
class T1ha1LeHasher : DigestBase() {

    /**
     * Set only by process; digest() writes whatever value is current, which is 0 if process never
     * ran.
     */
    private var hash: Long = 0

    override fun process(input: ByteBuffer2) {
        var length = input.size
        var b = length.toLong()
        var a = 0L
        var position = 0
        if (length > 32) {
            var c = b.rotateRight(17)
            var d = b xor 0L.rotateRight(17)
            // Ensures a full 32-byte block always remains before each iteration. For length 40 the
            // loop runs once, and for 64 it runs twice, ending at position 64.
            val detent = length - 31
            // Consume the input in 32-byte blocks.
            do {
                val w0 = readLong(input, position)
                val w1 = readLong(input, position + 8)
                val w2 = readLong(input, position + 16)
                val w3 = readLong(input, position + 24)
                position += 32
                val d02 = (w2 + d).rotateRight(17) xor w0
                val c13 = (w3 + c).rotateRight(17) xor w1
                d -= b xor w1.rotateRight(31)
                c += a xor w0.rotateRight(41)
                b = b xor (c13 + w2) * prime_0
                a = a xor (d02 + w3) * prime_1
            } while (position < detent)
            // Merges the two block-loop accumulators c and d back into a and b before the
            // remainder is handled.
            a = a xor (c.rotateRight(17) + d) * prime_6
            b = b xor (d.rotateRight(17) + c) * prime_5
            // Leaves only the remainder length: 40 becomes 8, and 64 becomes 0, which skips every
            // tail branch.
            length = length and 0x1f
        }

        // These cascading checks consume up to three whole 8-byte words. For length 13, only the
        // test at 9 passes, which leaves position at 8 and 5 bytes for the tail.
        if (length >= 25) {
            b += foldMultiply(readLong(input, position), prime_4)
            position += 8
        }
        if (length >= 17) {
            a += foldMultiply(readLong(input, position), prime_3)
            position += 8
        }
        if (length >= 9) {
            b += foldMultiply(readLong(input, position), prime_2)
            position += 8
        }
        if (length >= 1) {
            // Read the remaining 1..8 bytes as a little-endian value.
            val tail = length and 7
            var r: Long
            // A tail of 0 with length at least 1 means exactly 8 bytes remain, so a full word is
            // read. With 40 bytes, this reads the word at position 32.
            if (tail == 0) {
                r = readLong(input, position)
            } else {
                r = if (tail >= 7) {
                    (input.get(position + 6).toLong() and 0xffL) shl 8
                } else {
                    0L
                }
                if (tail >= 6) {
                    r = (r + (input.get(position + 5).toLong() and 0xffL)) shl 8
                }
                if (tail >= 5) {
                    r = (r + (input.get(position + 4).toLong() and 0xffL)) shl 32
                }
                // For a 5-byte tail, the byte at offset 4 is shifted up by 32 and the 4-byte int
                // fills the low half.
                if (tail >= 4) {
                    r += readInt(input, position).toLong() and 0xffffffffL
                } else {
                    if (tail >= 3) {
                        r = (input.get(position + 2).toLong() and 0xffL) shl 16
                    }
                    if (tail >= 2) {
                        r += (input.get(position + 1).toLong() and 0xffL) shl 8
                    }
                    if (tail >= 1) {
                        r += input.get(position).toLong() and 0xffL
                    }
                }
            }
            a += foldMultiply(r, prime_1)
        }

        // Final mix: combines a and b through a rotate-and-fold and a multiply whose product is
        // xored with its own rotation.
        val mixed = foldMultiply((a + b).rotateRight(17), prime_4)
        val product = (b xor a) * prime_0
        this.hash = mixed + (product xor product.rotateRight(41))
    }

    /**
     * Writes the eight bytes of hash, then calls the base reset() before returning them.
     */
    override fun digest(): ByteArray {
        val bytes = ByteArray(digestLength)
        writeLong(hash, bytes, 0)
        reset()
        return bytes
    }

    override fun toString(): String = "t1ha1-le"

    companion object {
        /**
         * Fixed multipliers used by the mixing steps and foldMultiply calls above.
         */
        const val prime_0 = -1397876144561010005L
        const val prime_1 = -9060310162943971527L
        const val prime_2 = -3102859499281072565L
        const val prime_3 = -4783758754205231759L
        const val prime_4 = -7203794624561552469L
        const val prime_5 = -4584538756293004475L
        const val prime_6 = -3793450102829700047L

        // XOR of the high and low halves of the 128-bit product.
        fun foldMultiply(a: Long, b: Long): Long {
            val product = Int128Pair(0L, a).multiply(Int128Pair(0L, b))
            return product.low xor product.high
        }
    }

    override val digestLength: Int = 8
    override val blockLength: Int = 32
}
