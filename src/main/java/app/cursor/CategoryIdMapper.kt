/*
 * Bundles unrelated single-method adapters into one class. In apply, mode 4 returns a category's
 * id, and every other mode ignores its input and returns an empty paged result. The text filter
 * forwards to Compose's no-op transformation, and the inclusion check forwards to the any-overlap
 * strategy. The static helpers read an int cursor column by name, end a path with a relative
 * reflective curve plus a close, and pass the sum of two ints to a callback.
 */
package app.cursor

import android.database.Cursor
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.torvifen.cassanova.dal.items.entity.DAOCategory
import paging.PagedResult

class CategoryIdMapper(val mode: Int) : TextInclusionStrategy, VisualTransformation, com.google.common.base.Function<Any, Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (mode) {
            4 -> (o as DAOCategory).id
            // Any failure maps to an empty result
            else -> PagedResult(0, ArrayList<Any?>())
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.None.filter(text)
    }

    override fun isIncluded(textBounds: Rect, rect: Rect): Boolean {
        return TextInclusionStrategy.AnyOverlap.isIncluded(textBounds, rect)
    }

    companion object {
        @JvmStatic
        fun getIntByColumn(cursor: Cursor, column: String): Int {
            // getColumnIndex returns -1 for a column name the cursor lacks, and that index goes to
            // getInt unchecked.
            return cursor.getInt(cursor.getColumnIndex(column))
        }

        @JvmStatic
        fun closeReflectiveCurve(builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
            builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
            builder.close()
            // The returned list is the builder's full node list, ending with the new curve and
            // close nodes.
            return builder.nodes
        }

        @JvmStatic
        fun invokeWithSum(first: Int, second: Int, action: (Int) -> Unit) {
            // For example, 3 and 4 call action(7); the Int sum wraps on overflow.
            action(first + second)
        }
    }
}
