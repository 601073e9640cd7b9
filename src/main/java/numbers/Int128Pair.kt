package numbers

/**
 * A pair of 64-bit words. As a 128-bit number a is the high word and b the low word.
 */
data class Int128Pair(val a: Long, val b: Long) {

    val high: Long get() = a

    val low: Long get() = b

    /** The full 128-bit product of the two low words. */
    fun times(other: Int128Pair): Int128Pair =
        Int128Pair(Math.multiplyHigh(b, other.b) + ((b shr 63) and other.b) + ((other.b shr 63) and b), b * other.b)

    fun multiply(other: Int128Pair): Int128Pair = times(other)

    companion object {
        @JvmField
        val ZERO = Int128Pair(0L, 0L)
    }
}
