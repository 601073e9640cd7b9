/*
 * Returns a size given up front, without suspending; two resolvers are equal when their sizes are
 * equal.
 */
package app.size

class FixedSizeResolver(
    val size: Size,
) : SizeResolver {

    override suspend fun size(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
