package androidx.fragment.app

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * R8 lambda group of the app: a Kotlin function ([a]) handed to RxJava as a callback. Kind [b]
 * tells the call sites apart (kind 2); every kind passes the value to the function.
 */
class RxFunctionAdapter(@JvmField val a: Any?, @JvmField val b: Int) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (a as (Any?) -> Any?).invoke(t) as Any

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (a as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = (a as (Any?) -> Any?).invoke(t) as Boolean
}
