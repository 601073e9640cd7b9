/*
 * Produces a 16-byte digest of a whole buffer in one call. process seeds state2 with the input
 * length, runs 32-byte rounds while more than 32 bytes remain, and lets hash128 absorb the last 0
 * to 32 bytes into hash. Each call reseeds state2 and overwrites hash, so only the latest input
 * reaches digest.
 */
package hash2

import binary.BigEndian
import app.bytes.ByteBuffer2
import app.orders.DigestBase
import numbers.Int128Pair

class T1ha2AtOnce128Digest : DigestBase() {
    override val digestLength: Int = 16

    override val blockLength: Int = 32

    val state2 = SyvaTorState()

    var hash = Int128Pair.ZERO

    override fun process(input: ByteBuffer2) {
        var p = 0
        var l = input.size
        val length = l.toLong()

        C40Encoder.initState(state2, length)
        C40Encoder.initLengthState(state2, length)

        // Exactly 32 bytes skip the rounds, since hash128 can read three words and an 8-byte tail.
        // Example: 40 bytes run one round and leave 8.
        if (l > 32) {
            do {
                val w0 = BigEndian.readLong(input, p)
                val w1 = BigEndian.readLong(input, p + 8)
                val w2 = BigEndian.readLong(input, p + 16)
                val w3 = BigEndian.readLong(input, p + 24)

                // d02 and d13 use the old v2 and v3 before these are overwritten. The v3 and v2
                // updates need the old v1 and v0, so those two are updated last.
                val d02 = w0 + (state2.v3 + w2).rotateRight(56)
                val d13 = w1 + (state2.v2 + w3).rotateRight(19)
                state2.v3 = state2.v3 xor (w1.rotateRight(38) + state2.v1)
                state2.v2 = state2.v2 xor (w0.rotateRight(57) + state2.v0)
                state2.v1 = state2.v1 xor ((d13 + w2) * -3793450102829700047L)
                state2.v0 = state2.v0 xor ((d02 + w3) * -4584538756293004475L)
                p += 32
                l -= 32
            } while (l >= 32)
        }
        hash = C40Encoder.hash128(state2, input, p, l)
    }

    override fun digest(): ByteArray {
        // The local array shadows the field, reached as this.hash; high fills bytes 0..7, low
        // 8..15.
        val hash = ByteArray(digestLength)
        BigEndian.putLong(this.hash.high, hash, 0)
        BigEndian.putLong(this.hash.low, hash, 8)
        reset()
        return hash
    }

    override fun toString(): String = "t1ha2-atonce128"
}
