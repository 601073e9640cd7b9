/*
 * Runs a batched SQLite lookup that turns a list of item-list ids into a paged result of their
 * sales point rows. It also serves as a function that can swap a failure for an empty result,
 * depending on kind. The companion holds stand-alone string, cursor and Composer helpers that
 * share no state with the instance.
 */
package androidx.compose.animation

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.compose.runtime.Composer

import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointFilterImpl

import java.lang.reflect.Type
import java.util.ArrayList

import org.apache.commons.io.function.IOUnaryOperator

import app.util5.BatchQueryHelper
import app.dal.sqlite2.ItemListSalesPointRetriever
import app.pricelist.ItemListSalesPointAdapter
import function.ThrowingFunction
import paging.PagedResult

/**
 * kind is set at construction and only changes what apply does.
 */
class SalesPointFilterQuery(
    @JvmField val kind: Int
) : ThrowingFunction<Any?, Any?>, BatchQueryHelper.BatchQuery<Any?>, IOUnaryOperator<Any?> {
    override
    /**
     * Loads the sales point rows of the given item lists. The ids are copied into an array
     * on a new filter for each call.
     */
    fun query(db: SQLiteDatabase, ids: List<Any?>): PagedResult<Any?> {
        // The retriever wraps the given database, and the adapter searches through it, so every
        // call reads from the db it is handed.
        val retriever = ItemListSalesPointRetriever(db)
        val helper = ItemListSalesPointAdapter(retriever)
        val filter = ItemListSalesPointFilterImpl()
                .apply {
                    // Every id must be a String, or the cast throws before any search runs. An
                    // empty ids list gives an empty array.
                    idItemList = ids.map { it as String }.toTypedArray()
                }
        // The unchecked cast relies on the adapter's search returning a PagedResult.
        @Suppress("UNCHECKED_CAST")
        return helper.search(filter) as PagedResult<Any?>
    }

    override
    fun apply(t: Any?): Any? {
        // Kind 3 turns a failure into an empty result.
        return when (kind) {
            // With kind 3, an input that is not a Throwable makes the cast throw. Any other kind,
            // for example 0, returns t unchanged.
            0x0000_0003 -> (t as Throwable).let {
                PagedResult<Any?>(0x0000_0000, ArrayList())
            }
            else -> t
        }
    }

    companion object {
        /**
         * The column index is looked up by name on each call. getColumnIndex gives -1 when no
         * column has that name, and that index goes on to getLong.
         */
        @JvmStatic
        fun Cursor.readLongColumn(name: String): Long? {
            val index = getColumnIndex(name)
            return getLong(index)
        }

        /**
         * The Type is appended through its toString, so "List of " with String::class.java gives
         * "List of class java.lang.String".
         */
        @JvmStatic
        fun String.appendTypeName(type: Type): String {
            return StringBuilder(this)
                    .append(type)
                    .toString()
        }

        /**
         * The receiver is changed, so repeated calls keep growing it. For example, "a" with value
         * 1 and sep ',' gives "a1,".
         */
        @JvmStatic
        fun StringBuilder.appendCharAndBuild(value: Any?, sep: Char): String {
            return append(value).append(sep).toString()
        }

        /**
         * Stores rememberedValue first, then applies block with appliedValue. Because the function
         * is inline, both calls are placed in each caller.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun rememberAndApply(rememberedValue: Int, composer: Composer, appliedValue: Int, noinline block: Function2<Any?, Int, Unit>) {
            composer.updateRememberedValue(rememberedValue)
            composer.apply<Int, Any?>(appliedValue, block)
        }
    }
}
