package androidx.compose.ui.graphics.colorspace

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * R8 lambda group of the app: RxJava callbacks over one captured value [a]; kind [b] picks the
 * body. Kind 2 (mergeSync's filter) lets items through while the flow's flag is not cancelled;
 * the other kinds (11) pass the value to the captured function.
 */
class RxCancellableCallback(@JvmField val a: Any?, @JvmField val b: Int) : Function<Any, Any>, Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (a as (Any?) -> Any?).invoke(t) as Any

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = when (b) {
        2 -> !(a as AtomicBoolean).get()
        else -> (a as (Any?) -> Any?).invoke(t) as Boolean
    }
}
