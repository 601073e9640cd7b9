/*
 * Produces an 8-byte digest of a whole buffer in one call. process seeds state3 with the input
 * length, runs 32-byte rounds while more than 32 bytes remain, and passes the last 0 to 32 bytes
 * to hashLong. digest writes the stored value big-endian and calls reset(). Each process call
 * reseeds state3 and overwrites hash.
 */
package hash2

import binary.BigEndian
import app.bytes.ByteBuffer2
import app.orders.DigestBase

class T1ha2AtOnce64Digest : DigestBase() {
    override val digestLength: Int = 8

    override val blockLength: Int = 32

    val state3 = SyvaTorState()

    var hash = 0L

    override fun process(input: ByteBuffer2) {
        var p = 0
        var l = input.size
        val length = l.toLong()

        C40Encoder.initState(state3, length)
        C40Encoder.initLengthState(state3, length)

        // Example: 33 bytes run one round and hand a 1-byte tail to hashLong; 32 bytes go straight
        // to hashLong.
        if (l > 32) {
            do {
                val w0 = BigEndian.readLong(input, p)
                val w1 = BigEndian.readLong(input, p + 8)
                val w2 = BigEndian.readLong(input, p + 16)
                val w3 = BigEndian.readLong(input, p + 24)

                val d02 = w0 + (state3.v3 + w2).rotateRight(56)
                val d13 = w1 + (state3.v2 + w3).rotateRight(19)
                state3.v3 = state3.v3 xor (w1.rotateRight(38) + state3.v1)
                state3.v2 = state3.v2 xor (w0.rotateRight(57) + state3.v0)
                state3.v1 = state3.v1 xor ((d13 + w2) * -3793450102829700047L)
                state3.v0 = state3.v0 xor ((d02 + w3) * -4584538756293004475L)
                p += 32
                l -= 32
            } while (l >= 32)
            // Runs only after at least one round, bringing the round changes in v2 and v3 into the
            // two words hashLong reads.
            C40Encoder.mix(state3)
        }
        hash = C40Encoder.hashLong(state3, input, p, l)
    }

    override fun digest(): ByteArray {
        val hash = ByteArray(digestLength)
        // The local array shadows the field, so the stored value is reached as this.hash.
        BigEndian.putLong(this.hash, hash, 0)
        reset()
        return hash
    }

    override fun toString(): String = "t1ha2-atonce"
}
