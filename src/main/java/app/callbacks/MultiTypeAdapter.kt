package app.callbacks

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * R8 lambda group of the app: a Kotlin function ([a]) handed to RxJava's flatMap. Kind [b] tells the call
 * sites apart (kind 6: BillPaymentsReceiptFragment's tax code changes); every kind passes the value to the
 * function, which answers the stream to merge.
 */
class MultiTypeAdapter(@JvmField val a: Any?, @JvmField val b: Int) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): ObservableSource<Any> = (a as (Any?) -> Any?).invoke(t) as ObservableSource<Any>
}
