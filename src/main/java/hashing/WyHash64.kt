/*
 * Holds wyhash-style 64-bit digest pieces built on ReceiptsBase: four constant secrets, a wrapping
 * little-endian loader over the 48-byte block buffer, and a finish step. finish dispatches on the
 * total byte count, blockCount * 48 + pos, into separate branches for more than 16 bytes, fewer
 * than 4 bytes, and 4 to 16 bytes.
 */
package hashing

import app.util.ReceiptsBase
import binary.BigEndian

class WyHash64 :
    ReceiptsBase<WyHash64>() {
    companion object {
        /**
         * Each signed literal is reinterpreted bit for bit as a ULong by toULong.
         */
        val SECRETS =
            listOf(
                (-6884282663029611473L).toULong(),
                (-1800455987208640293L).toULong(),
                (-8161530843051276573L).toULong(),
                (6384245875588680899L).toULong(),
            )

        // Reads eight bytes little-endian, wrapping around the 48-byte block.
        fun loadLongLE(
            offset: Int,
            buf: ByteArray,
        ): Long =
            (buf[(offset + 48) % 48].toLong() and 0xffL) or
                ((buf[(offset + 49) % 48].toLong() and 0xffL) shl 8) or
                ((buf[(offset + 50) % 48].toLong() and 0xffL) shl 16) or
                ((buf[(offset + 51) % 48].toLong() and 0xffL) shl 24) or
                ((buf[(offset + 52) % 48].toLong() and 0xffL) shl 32) or
                ((buf[(offset + 53) % 48].toLong() and 0xffL) shl 40) or
                ((buf[(offset + 54) % 48].toLong() and 0xffL) shl 48) or
                ((buf[(offset + 55) % 48].toLong() and 0xffL) shl 56)
    }

    var state: Long = 0L

    /**
     * Digest length in bytes.
     */
    override val digestLength: Int = 8

    /**
     * The 48 here matches the literal 48 used as the modulus in loadLongLE and as the block
     * multiplier in finish.
     */
    override val blockLength: Int = 48

    override fun reset() {
    }

    override fun toString(): String = "wyhash"

    override fun processBlock(data: ByteArray) {
        BigEndian.readLong(0, data)
        throw NullPointerException()
    }

    // Every path ends by throwing.
    override fun finish(output: ByteArray) {
        var pos = this.pos
        // i counts all bytes fed so far: the full 48-byte blocks counted by blockCount plus the
        // pos bytes still in buf. For example, 2 blocks and pos 5 give 101.
        var i = this.blockCount.toInt() * 48 + pos
        val buf = this.buf
        if (i > 16) {
            if (i == 48) {
                throw NullPointerException()
            }
            if (i > 48) {
                state = state xor 0L xor 0L
            }
            if (pos > 16) {
                BigEndian.readLong(0, buf)
                throw NullPointerException()
            }
            // Here pos is at most 16, so pos - 16 lies in -16..0 and loadLongLE wraps it. With pos
            // 10 the read covers bytes 42..47 and then 0..1, and the next read starts at offset 2.
            loadLongLE(pos - 16, buf)
            pos -= 8
            loadLongLE(pos, buf)
        } else if (i < 4) {
            if (i > 0) {
                // With i = 3 the first, middle and last bytes are buf[0], buf[1] and buf[2]; with
                // i = 1 all three are buf[0].
                val first = buf[0]
                val middle = buf[i ushr 1]
                i--
                val last = buf[i]
            }
        } else {
            BigEndian.readInt(0, buf)
            // quarter is i / 8 rounded down, times 4. For i = 12 it is 4 and tail is 8, so ints
            // are read at offsets 0, 4, 8 and 4.
            val quarter = (i ushr 3) shl 2
            BigEndian.readInt(quarter, buf)
            val tail = i - 4
            BigEndian.readInt(tail, buf)
            BigEndian.readInt(tail - quarter, buf)
        }
        throw NullPointerException()
    }

    override fun clear() {
        throw NullPointerException()
    }
}
