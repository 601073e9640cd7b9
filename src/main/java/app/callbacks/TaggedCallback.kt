/*
 * Wraps one target so a single object can serve as an RxJava Function, Consumer or Predicate, as
 * observeSelection does with kind 0 in flatMap. The target must fit the method used: accept, test
 * and most apply kinds call it as a one-argument function, while apply kinds 10 and 18 and the
 * three-argument apply cast it to a fragment, reader or stream. Only apply's result depends on
 * kind.
 */
package app.callbacks

import com.torvifen.cassanova.lite.common.EventRemoveLastItem
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.io.IOException
import java.io.InputStream
import org.apache.commons.io.input.UncheckedBufferedReader

/**
 * Callback condiviso: [kind] sceglie l'azione eseguita su [target].
 */
class TaggedCallback(
        val target: Any,
        val kind: Int
) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // Every kind calls target as a one-argument function and discards its result (kinds 13
        // and 14, which nothing constructs, are in TaggedCallbackUncalledCases.kt).
        when (kind) {
            3 -> (target as (Any?) -> Any?).invoke(value)
            4 -> (target as (Any?) -> Any?).invoke(value)
            5 -> (target as (Any?) -> Any?).invoke(value)
            6 -> (target as (Any?) -> Any?).invoke(value)
            7 -> (target as (Any?) -> Any?).invoke(value)
            9 -> (target as (Any?) -> Any?).invoke(value)
            11 -> (target as (Any?) -> Any?).invoke(value)
            12 -> (target as (Any?) -> Any?).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        // The result is force-unwrapped, so a null from any branch reaches the calling stream as a
        // NullPointerException.
        return when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(value)
            1 -> (target as (Any?) -> Any?).invoke(value)
            2 -> (target as (Any?) -> Any?).invoke(value)
            8 -> (target as (Any?) -> Any?).invoke(value)
            // The value is ignored; this only hands EventRemoveLastItem to the bill machine.
            10 -> (target as HomeItemsFragment).billViewModel.billMachine.handleEvent(EventRemoveLastItem())
            16 -> (target as (Any?) -> Any?).invoke(value)
            // Kind 18 needs a Long value and returns the count of characters actually skipped.
            18 -> (target as UncheckedBufferedReader).skip(value as Long)
            else -> (target as (Any?) -> Any?).invoke(value)
        }!!
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean {
        // The target must return a Boolean; any other result fails the cast with
        // ClassCastException.
        return (target as (Any?) -> Any?).invoke(value) as Boolean
    }

    @Throws(IOException::class)
    fun apply(value1: Any?, value2: Any?, value3: Any?): Any? {
        // Ignores kind; reads up to value3 bytes into value1 from offset value2 and returns the
        // count, or -1 at end of stream.
        return (target as InputStream).read(
            value1 as ByteArray,
            value2 as Int,
            value3 as Int
        )
    }
}
