/*
 * Produces a 28-byte digest by running a LongDigest core seeded with its own initial values and
 * keeping the first 28 bytes of that core's 64-byte output. Every update and reset is passed to
 * the inner state. digest() takes the core's full result and slices it, and digestInto and
 * digest(input) both finish through digest().
 */
package crypto.hash

import app.util.LongDigest
import crypto.core.Algorithm
import crypto.core.Digest

class Sha512_224Digest : Digest<Sha512_224Digest> {

    companion object Companion {

        /**
         * Initial hash values of the SHA-512 core.
         */
        private val initialValues = longArrayOf(
            -8341449602262348382L, 8350123849800275158L, 2160240930085379202L,
            7466358040605728719L, 1111592415079452072L, 8638871050018654530L,
            4583966954114332360L, 1230299281376055969L
        )
    }

    /**
     * Inner core that holds all buffered input and the chaining state.
     */
    private val state = Sha512_224State()

    override fun update(input: ByteArray) {
        state.update(input)
    }

    override fun update(input: ByteArray, inOff: Int, length: Int) {
        state.update(input, inOff, length)
    }

    override fun getDigestLength(): Int {
        return 28
    }

    /**
     * The digest is computed before the checks, and exactly 28 bytes are written starting at index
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
        // Keeps bytes 0 to 27 of the 64-byte core output and discards the other 36.
        return state.digest().sliceArray(0 until 28)
    }

    override fun digest(input: ByteArray): ByteArray {
        update(input)
        return digest()
    }

    override fun reset() {
        state.reset()
    }

    public override fun getBlockLength(): Int {
        return Algorithm.Sha512_224.blockLength
    }

    override fun toString(): String {
        return Algorithm.Sha512_224.algorithmName
    }

    /**
     * SHA-512 core seeded with this digest's initial hash values; its output is truncated to 28 bytes.
     */
    class Sha512_224State : LongDigest<Sha512_224State>() {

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
            return Algorithm.Sha512_224.blockLength
        }

        override fun toString(): String {
            return Algorithm.Sha512_224.algorithmName
        }
    }

}
