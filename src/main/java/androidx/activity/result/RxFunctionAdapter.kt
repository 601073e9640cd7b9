package androidx.activity.result

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * R8 lambda group of the app: a Kotlin function ([function]) handed to RxJava as a callback. Kind [kind]
 * tells the call sites apart; every kind passes the value to the function.
 */
class RxFunctionAdapter(@JvmField val function: Any?, @JvmField val kind: Int) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (function as (Any?) -> Any?).invoke(t) as Any

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (function as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = (function as (Any?) -> Any?).invoke(t) as Boolean
}
