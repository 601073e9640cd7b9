package app.hash2

/**
 * The CRC-32C step of one 64-bit word, as the SSE4.2 crc32 instruction takes it: the low 32 bits
 * of crc are the running value, the word's bytes enter low byte first, and there is no pre- or
 * post-inversion.
 */
object LongMixer {
    private val TABLE = IntArray(256) { n ->
        var c = n
        repeat(8) { c = if (c and 1 != 0) (c ushr 1) xor 0x82F63B78.toInt() else c ushr 1 }
        c
    }

    @JvmStatic
    fun mix(crc: Long, value: Long): Long {
        var c = crc.toInt()
        var v = value
        repeat(8) {
            c = TABLE[(c xor v.toInt()) and 0xff] xor (c ushr 8)
            v = v ushr 8
        }
        return c.toLong() and 0xffffffffL
    }
}
