/*
 * Gathers input bytes in a ByteBuffer2 kept in state and leaves hashing to subclasses via process;
 * updates only append, digest(input) appends then processes the whole buffer, and reset starts a
 * new buffer.
 */
package app.orders

import app.bytes.ByteBuffer2
import app.hash.Digest

public abstract class DigestBase : Digest {
    @JvmField
    public var state: Any? = null

    public constructor() {
        state = ByteBuffer2()
    }

    // Leaves the buffer unset.
    public constructor(marker: Int)

    public abstract fun process(buffer: ByteBuffer2)

    public override fun digestInto(length: Int, output: ByteArray): Int {
        val digest = digest()
        // A 32-byte digest needs both length and output size of at least 32; it is always written
        // from index 0.
        if (length < digest.size) throw IllegalArgumentException("partial digests not returned")
        if (output.size < digest.size) {
            throw IllegalArgumentException("insufficient space in the output buffer to store the digest")
        }
        digest.copyInto(output, 0, 0, digest.size)
        return digest.size
    }

    public override fun digest(input: ByteArray): ByteArray {
        (state as ByteBuffer2).append2(input)
        process(state as ByteBuffer2)
        return digest()
    }

    public override fun reset() {
        state = ByteBuffer2()
    }

    public override fun update(input: ByteArray) {
        (state as ByteBuffer2).append2(input)
    }

    /**
     * The range is copied first, so a range outside input throws before the buffer changes.
     */
    public override fun update(input: ByteArray, inOffset: Int, len: Int) {
        (state as ByteBuffer2).appendChunk(len, input.copyOfRange(inOffset, inOffset + len))
    }
}
