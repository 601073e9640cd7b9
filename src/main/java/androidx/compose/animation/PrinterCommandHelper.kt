/*
 * Gathers small adapters and helpers. One object acts as an interpolator, a function that turns a
 * failure into a result, and a log listener. Its companion offers static helpers for printer
 * commands, text fields, department lookups, layout measuring and saved-state readers. The helpers
 * keep no state of their own and do not depend on each other, so they can be called in any order.
 */
package androidx.compose.animation

import android.os.Bundle

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.savedstate.SavedStateReader

import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.printer.epson.fiscalepos.entity.DirectIO

import java.util.ArrayList
import java.util.LinkedList

import kotlin.jvm.internal.Intrinsics

import analytics.LoggingInterceptor2
import config.AppConstants
import function.ThrowingFunction
import paging.PagedResult

/**
 * The class has no fields, so one instance can serve all three interfaces at once.
 */
class PrinterCommandHelper : Interpolator, ThrowingFunction<Any?, Any?>, LoggingInterceptor2.Listener {
    // Messages are dropped; only the logging setting is read.
    override
    fun onEvent(
        message: String
    ) {
        val mode = AppConstants.logMode
    }

    override
    /**
     * The Throwable is cast and then ignored. Each call returns a new PagedResult backed by its
     * own empty ArrayList. An input that is not a Throwable, null included, makes the cast throw.
     */
    fun apply(t: Any?): Any? {
        return (t as Throwable)
                .let {
                    PagedResult(0x0000_0000, ArrayList())
                }
    }

    override
    fun getInterpolation(fraction: Float): Float {
        return Transition.h(fraction)
    }

    companion object {
        /**
         * Builds a fresh DirectIO on each call and returns the result of setCommand on it.
         */
        @JvmStatic
        fun createCommand(command: String): DirectIO {
            return DirectIO().setCommand(command)
        }

        /**
         * Appends the four values in fixed order with no separators. A null string is appended as
         * the text "null", so printedCount 2, newLine "\n", products "3" and total "9.50" give
         * "2\n39.50".
         */
        @JvmStatic
        fun StringBuilder.appendFields(
            printedCount: Int,
            newLine: String?,
            products: String?,
            total: String?,
        ) {
            append(printedCount)
            append(newLine)
            append(products)
            append(total)
        }

        /**
         * Looks the item up by its department id. A missing key and a key mapped to null both give
         * null.
         */
        @JvmStatic
        fun getDepartmentValue(item: BillItem, map: Map<*, *>): Any? {
            return map[item.department.id]
        }

        /**
         * This name shadows the java.util constructor inside the companion, which is why the body
         * uses the full name. It returns a new list holding only the given element.
         */
        @JvmStatic
        fun LinkedList(element: String): LinkedList<String> {
            return java.util.LinkedList<String>().apply { add(element) }
        }

        /**
         * Measures once and adds the placeable to placeables as a side effect. The returned sum
         * does not depend on the measurement: init 4 and acc 6 give 10.
         */
        @JvmStatic
        fun measureAndAccumulate(
            measurable: Measurable,
            constraints: Constraints,
            placeables: ArrayList<Any?>,
            init: Int,
            acc: Int,
        ): Int {
            placeables.add(measurable.measure(constraints))
            return init + acc
        }

        /**
         * bundle and key go only to the two Intrinsics calls. The reader is built from source
         * alone.
         */
        @JvmStatic
        fun readerFor(
            bundle: Bundle?,
            bundleName: String?,
            key: String?,
            keyName: String?,
            source: Bundle,
        ): SavedStateReader {
            Intrinsics.g(bundle, bundleName)
            Intrinsics.g(key, keyName)
            return SavedStateReader(source)
        }
    }
}
