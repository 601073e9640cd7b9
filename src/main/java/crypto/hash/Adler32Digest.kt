/*
 * Keeps a running Adler-32 checksum packed into one Int and turns it into four big-endian bytes on
 * request. update adds bytes to the two sums, and digest() writes the checksum and then resets it
 * to 1. digestInto and digest(input) both finish through digest(), so each of them also clears the
 * state.
 */
package crypto.hash

import crypto.core.Algorithm
import crypto.core.Digest
import binary.BigEndian
import kotlin.math.min

class Adler32Digest : Digest<Adler32Digest> {

    // Adler-32 starts from 1, the same value reset() restores
    private var checksum: Int = 1

    override fun update(input: ByteArray) {
        update(input, 0, input.size)
    }

    override fun update(input: ByteArray, offset: Int, length: Int) {
        var amount: Int
        var index = offset

        // The low 16 bits hold s1, the byte sum plus one; the high 16 bits hold s2, the sum of the
        // running s1 values.
        var s1 = checksum and 65535
        var s2 = checksum ushr 16

        var n = length
        while (n > 0) {
            // Input is taken in chunks of at most NMAX bytes, and each chunk is followed by a
            // modulo BASE reduction; for example, 8000 bytes run as 3800, 3800 and 400.
            amount = min(n, NMAX)
            n -= amount
            repeat(amount) {
                s1 = s1 + (input[index++].toInt() and 255)
                s2 = s2 + s1
            }
            s1 = s1 % BASE
            s2 = s2 % BASE
        }
        checksum = (s2 shl 16) or s1

    }

    override fun getDigestLength(): Int {
        return 4
    }

    override fun digestInto(length: Int, output: ByteArray): Int {

        var digest = this.digest()

        // Only a whole 4-byte digest is written, starting at index 0, and the method returns 4.
        if (length < digest.size) {
            throw IllegalArgumentException("partial digests not returned")
        }

        val outOff = digest.size

        if (output.size < outOff) {
            throw IllegalArgumentException("insufficient space in the output buffer to store the digest")
        }

        digest.copyInto(output, 0, 0, outOff)

        return outOff
    }

    override fun digest(): ByteArray {
        val digest = ByteArray(4)
        BigEndian.intToBytes(checksum, 0, digest)
        reset()
        return digest
    }

    override fun digest(input: ByteArray): ByteArray {
        update(input)
        return digest()
    }

    override fun reset() {
        checksum = 1
    }

    public override fun getBlockLength(): Int {
        return Algorithm.Adler32.blockLength
    }

    override fun toString(): String {
        return Algorithm.Adler32.algorithmName
    }

    companion object Companion {
        private const val BASE = 65521
        private const val NMAX = 3800
    }


}
