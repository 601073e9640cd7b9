/*
 * Computes a 64-bit digest of a byte buffer as two 32-bit halves mixed with the multiplier M and
 * shift R. process hashes the whole input in one pass and stores the halves in hashLow and
 * hashHigh. digest then writes them out as eight big-endian bytes. Each process call replaces the
 * previous state rather than extending it, so the digest reflects only the last buffer.
 */
package hashing2

import app.bytes.ByteBuffer2
import app.orders.DigestBase
import binary.BigEndian

class Murmur64BHash : DigestBase() {
    var hashLow = 0
    var hashHigh = 0

    override fun process(input: ByteBuffer2) {
        // Locals shadow the fields, and the low half starts as the input length. An empty buffer
        // leaves both halves at zero through every step, so it digests to eight zero bytes.
        var hashLow = 0 xor input.size
        var hashHigh = 0

        var bufferOffset = 0
        var remainingBytes = input.size

        // Each 8-byte block feeds its first big-endian int into hashLow and its second into
        // hashHigh, with Int multiplication wrapping modulo 2^32. For example, 11 bytes give one
        // block, skip the 4-byte step and leave three tail bytes.
        while (remainingBytes >= 8) {
            var k1 = BigEndian.readInt(input, bufferOffset)
            k1 *= M
            k1 = k1 xor (k1 ushr R)
            k1 *= M
            hashLow *= M
            hashLow = hashLow xor k1

            var k2 = BigEndian.readInt(input, bufferOffset + 4)
            k2 *= M
            k2 = k2 xor (k2 ushr R)
            k2 *= M
            hashHigh *= M
            hashHigh = hashHigh xor k2

            bufferOffset += 8
            remainingBytes -= 8
        }

        if (remainingBytes >= 4) {
            var k1 = BigEndian.readInt(input, bufferOffset)
            k1 *= M
            k1 = k1 xor (k1 ushr R)
            k1 *= M
            hashLow *= M
            hashLow = hashLow xor k1

            bufferOffset += 4
            remainingBytes -= 4
        }

        // Mix in the remaining tail bytes one at a time
        if (remainingBytes >= 3) {
            hashHigh = hashHigh xor ((input[bufferOffset + 2].toInt() and 0xff) shl 16)
        }
        if (remainingBytes >= 2) {
            hashHigh = hashHigh xor ((input[bufferOffset + 1].toInt() and 0xff) shl 8)
        }
        if (remainingBytes >= 1) {
            hashHigh = hashHigh xor (input[bufferOffset].toInt() and 0xff)
            // The tail bytes are folded into hashHigh and multiplied just once, after the last
            // byte.
            hashHigh *= M
        }

        // The finalization alternates between the halves, feeding the upper bits of each into the
        // other.
        hashLow = hashLow xor (hashHigh ushr 18)
        hashLow *= M

        hashHigh = hashHigh xor (hashLow ushr 22)
        hashHigh *= M

        hashLow = hashLow xor (hashHigh ushr 17)
        hashLow *= M

        hashHigh = hashHigh xor (hashLow ushr 19)
        hashHigh *= M

        this.hashLow = hashLow
        this.hashHigh = hashHigh
    }

    /**
     * Before any process call both halves are zero, giving eight zero bytes.
     */
    override fun digest(): ByteArray {
        val buffer = ByteArray(8)
        BigEndian.writeInt(hashLow, 0, buffer)
        BigEndian.writeInt(hashHigh, 4, buffer)
        return buffer
    }

    override val blockLength = 8

    override val digestLength = 8

    override fun toString() = "MurmurHash64B"

    companion object {
        const val M = 1540483477
        const val R = 24
    }
}
