/*
 * Computes a 16-byte digest incrementally on top of BlockDigest. processBlock applies the same
 * 32-byte round as the at-once digests to each full block. writeDigest passes an 8-byte bit-length
 * encoding to update, then hands the bytes left in block to C40Encoder.hash128. resetState seeds
 * the state with 0 for both seed and length, so the input length is not part of the seeding.
 */
package hash2

import binary.BigEndian
import app.bytes.ByteBuffer2
import app.util.BlockDigest

class T1ha2Stream128Digest : BlockDigest<T1ha2Stream128Digest>() {
    /**
     * Assigned by resetState, which initialize calls; processBlock and writeDigest read it, so one
     * of those must run first.
     */
    lateinit var state: SyvaTorState

    override fun getDigestLength(): Int = 16

    override fun getBlockLength(): Int = 32

    override fun initialize() = resetState()

    override fun writeDigest(output: ByteArray) {
        // Example: 3 blocks plus 5 buffered bytes give 101 bytes, 808 bits (0x328); the xor with
        // Long.MIN_VALUE sets the top bit, giving 0x8000000000000328.
        val lengthAddend = ((blockCount * blockLength + bufferedBytes) shl 3).toLong()
        val lengthBytes = ByteArray(8)
        BigEndian.putLongBE(lengthAddend xor Long.MIN_VALUE, lengthBytes, 0)
        update(lengthBytes)

        // Read only after the length bytes have been passed to update.
        val l =
                bufferedBytes
        val s =
                state
        // hash128 reads from a ByteBuffer2, so block is appended to a new one and read from offset
        // 0.
        val data = ByteBuffer2()
        data.append2(block)
        val hash = C40Encoder.hash128(s, data, 0, l)

        BigEndian.putLong(hash.high, output, 0)
        BigEndian.putLong(hash.low, output, 8)
    }

    override fun resetState() {
        state = SyvaTorState()
        C40Encoder.initState(state, 0L)
        C40Encoder.initLengthState(state, 0L)
    }

    override fun processBlock(data: ByteArray) {
        val s = state
        val w0 = BigEndian.readLongAt(0, data)
        val w1 = BigEndian.readLongAt(8, data)
        val w2 = BigEndian.readLongAt(16, data)
        val w3 = BigEndian.readLongAt(24, data)

        val d02 = w0 + (s.v3 + w2).rotateRight(56)
        val d13 = w1 + (s.v2 + w3).rotateRight(19)
        // Same value as the at-once rounds' v3 update, with the xor operands swapped.
        s.v3 = (w1.rotateRight(38) + s.v1) xor s.v3
        s.v2 = s.v2 xor (w0.rotateRight(57) + s.v0)
        s.v1 = s.v1 xor ((d13 + w2) * -3793450102829700047L)
        s.v0 = s.v0 xor ((d02 + w3) * -4584538756293004475L)
    }

    override fun toString(): String = "t1ha2-stream128"
}
