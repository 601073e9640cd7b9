package androidx.compose.animation

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.compose.runtime.Composer

import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointFilterImpl

import lambdas.Invokable2

import java.lang.reflect.Type
import java.util.ArrayList

import org.apache.commons.io.function.IOUnaryOperator
import org.apache.commons.io.function.t1_2

import app.util5.BatchQueryHelper
import app.dal.sqlite2.ItemListSalesPointRetriever
import function.ThrowingFunction
import loading.FilteredItemListLoader
import paging.PagedResult

class SalesPointFilterQuery(
    @JvmField val kind: Int
) : ThrowingFunction, BatchQueryHelper.BatchQuery, IOUnaryOperator<Any?> {
    override
    /**
     * Loads item lists restricted to the given sales point ids. The ids are copied into an array
     * on a new filter for each call.
     */
    fun query(db: SQLiteDatabase, ids: List<String>): PagedResult {
        val retriever = ItemListSalesPointRetriever(db)
        val helper = FilteredItemListLoader(retriever)
        val filter = ItemListSalesPointFilterImpl()
                .apply {
                    salesPointIds = ids.toTypedArray()
                }
        return helper.load(filter)
    }

    override
    fun apply(t: Any?): Any? {
        // Kind 3 turns a failure into an empty result.
        return when (kind) {
            // A non-Throwable input fails this cast with ClassCastException instead of producing
            // the empty page.
            0x0000_0003 -> (t as Throwable).let {
                PagedResult(0x0000_0000, ArrayList())
            }
            else -> t1_2.d(t)
        }
    }

    companion object {
        @JvmStatic
        fun Cursor.readLongColumn(name: String): Long? {
            val index = getColumnIndex(name)
            return getLong(index)
        }

        @JvmStatic
        fun String.appendTypeName(type: Type): String {
            return StringBuilder(this)
                    .append(type)
                    .toString()
        }

        @JvmStatic
        fun StringBuilder.appendCharAndBuild(value: Any?, sep: Char): String {
            return append(value).append(sep).toString()
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun rememberAndApply(rememberedValue: Int, composer: Composer, appliedValue: Int, block: Invokable2) {
            composer.updateRememberedValue(rememberedValue)
            // Runs after the remembered value is updated, so the block is applied second.
            composer.apply(appliedValue, block)
        }
    }
}
