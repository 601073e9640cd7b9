/*
 * Resolves a square size from the display, using the longer of its pixel width and height for both
 * sides.
 */
package app.size

import android.content.Context

class ContextSizeResolver(
    val context: Context,
) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // Example: a 1080 by 2400 display gives 2400 by 2400.
        val longerSize = maxOf(
            a = displayMetrics.widthPixels,
            b = displayMetrics.heightPixels,
        )
        val dimension = Dimension.Pixels(longerSize)
        return Size(dimension, dimension)
    }

    /**
     * Equality and hash follow the context alone.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
