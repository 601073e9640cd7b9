/*
 * Produces a 32-byte digest by running a LongDigest core seeded with its own initial values and
 * keeping the first 32 bytes of that core's 64-byte output. Every update and reset is passed to
 * the inner state. digest() takes the core's full result and slices it, and digestInto and
 * digest(input) both finish through digest().
 */
package crypto.hash

import app.util.LongDigest
import crypto.core.Algorithm
import crypto.core.Digest

class Sha512_256Digest : Digest<Sha512_256Digest> {

    companion object Companion {

        /**
         * Initial hash values of the SHA-512 core.
         */
        val initialValues = longArrayOf(
            2463787394917988140L, -6965556091613846334L, 2563595384472711505L,
            -7622211418569250115L, -7626776825740460061L, -4729309413028513390L,
            3098927326965381290L, 1060366662362279074L
        )

    }

    /**
     * Inner core that holds all buffered input and the chaining state.
     */
    private val state = Sha512_256State()

    override fun update(input: ByteArray) {
        state.update(input)
    }

    override fun update(input: ByteArray, inOff: Int, length: Int) {
        state.update(input, inOff, length)
    }

    override fun getDigestLength(): Int {
        return 32
    }

    /**
     * The digest is computed before the checks, and exactly 32 bytes are written starting at index
     * 0.
     */
    override fun digestInto(length: Int, output: ByteArray): Int {
        val digest = this.digest()
        if (length < digest.size) {
            throw IllegalArgumentException("partial digests not returned")
        }
        if (output.size < digest.size) {
            throw IllegalArgumentException("insufficient space in the output buffer to store the digest")
        }
        digest.copyInto(output, 0, 0, digest.size)
        return digest.size
    }

    override fun digest(): ByteArray {
        // Keeps bytes 0 to 31 of the 64-byte core output and discards the other 32.
        return state.digest().sliceArray(0 until 32)
    }

    override fun digest(input: ByteArray): ByteArray {
        update(input)
        return digest()
    }

    override fun reset() {
        state.reset()
    }

    public override fun getBlockLength(): Int {
        return Algorithm.Sha512_256.blockLength
    }

    override fun toString(): String {
        return Algorithm.Sha512_256.algorithmName
    }

    /**
     * SHA-512 core seeded with this digest's initial hash values; its output is truncated to 32 bytes.
     */
    class Sha512_256State : LongDigest<Sha512_256State>() {

        override fun getDigestLength(): Int {
            return 64
        }

        /**
         * Hands the core the companion's array itself, not a copy.
         */
        override fun initialState(): LongArray {
            return initialValues
        }

        override fun getBlockLength(): Int {
            return Algorithm.Sha512.blockLength
        }

        override fun toString(): String {
            return Algorithm.Sha512_256.algorithmName
        }

    }

}
