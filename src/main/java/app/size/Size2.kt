/*
 * Value type pairing a width and a height Dimension, with equality, hash and text over both.
 */
package app.size

class Size(
    val width: Dimension,
    val height: Dimension,
) {
    companion object {
        /**
         * ORIGINAL sets both sides to Dimension.Original; JvmField exposes it to Java as a static
         * field of Size.
         */
        @JvmField
        val ORIGINAL = Size(Dimension.Original, Dimension.Original)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // The 31 multiplier makes the hash depend on order, so swapping width and height usually
        // changes it.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

}
