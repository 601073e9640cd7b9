/*
 * Streaming 64-bit hash on BlockDigest: processBlock mixes each 32-byte block into four state
 * words, and writeDigest appends the length and hands the state and leftover bytes to C40Encoder.
 * initialize must run first because state is lateinit.
 */
package hash2

import binary.BigEndian
import app.bytes.ByteBuffer2
import app.util.BlockDigest

class T1ha2Stream : BlockDigest<T1ha2Stream>() {
    lateinit var state: SyvaTorState

    // BlockDigest's reset: the state starts again as initialize() sets it.
    override fun resetState() {
        initialize()
    }

    override fun writeDigest(output: ByteArray) {
        // Total input length in bits with the top bit set. For example, one block plus 5 buffered
        // bytes is 37 bytes, which gives 296 bits.
        val buffer = ((blockCount * 32 + bufferedBytes) shl 3) xor Long.MIN_VALUE
        // buffer the length bytes
        val lengthBytes = ByteArray(8)
        BigEndian.writeLong(buffer, lengthBytes, 0)
        update(lengthBytes)

        // Read after update, because the appended length bytes can fill and process a block.
        val bytesLeft = bufferedBytes
        C40Encoder.mix(state)

        val src = ByteBuffer2()
        src.append2(block)
        val hash64 = C40Encoder.hashLong(state, src, 0, bytesLeft)
        BigEndian.putLong(hash64, output, 0)
    }

    override fun getBlockLength(): Int {
        // blockLength is 4 longs
        return 32
    }

    override fun getDigestLength(): Int {
        return 8
    }

    override fun initialize() {
        state = SyvaTorState()
        C40Encoder.initState(state, 0)
        C40Encoder.initLengthState(state, 0)
    }

    override fun processBlock(buffer: ByteArray) {
        val state = this.state

        val a = BigEndian.readLong(0, buffer)
        val b = BigEndian.readLong(8, buffer)
        val c = BigEndian.readLong(16, buffer)
        val d = BigEndian.readLong(24, buffer)

        // w0 and w1 read v3 and v2 before they change, and v3 and v2 read v1 and v0 before those
        // change, so this order must stay.
        val w0 = (state.v3 + c).rotateRight(56) + a
        val w1 = (state.v2 + d).rotateRight(19) + b

        state.v3 = (b.rotateRight(38) + state.v1) xor state.v3
        state.v2 = state.v2 xor (a.rotateRight(57) + state.v0)
        state.v1 = state.v1 xor ((w1 + c) * -3793450102829700047L)
        state.v0 = state.v0 xor ((w0 + d) * -4584538756293004475L)
    }

    override fun toString(): String {
        return "t1ha2-stream"
    }
}
