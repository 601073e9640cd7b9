/*
 * Maps each upstream item to a fresh pass over source: events go through ReconcileEventHandler in
 * order, are filtered and mapped twice, and each result reaches a hook holding the shared
 * cancelled flag.
 */
package app.callbacks

import java.util.concurrent.atomic.AtomicBoolean

class ReconcileFlowMapper(
    val source: io.reactivex.rxjava3.core.Observable<*>,
    val cancelled: AtomicBoolean,
    val onStart: () -> Unit,
    val onStop: () -> Unit
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<*>> {
    /**
     * item is never read, and a new handler is built on each call, so every upstream item gets its
     * own pass over source once the result is subscribed.
     */
    override fun apply(item: Any): io.reactivex.rxjava3.core.Observable<*> {
        val handler = ReconcileEventHandler(cancelled, onStart, onStop)
        // concatMap waits for each handler result to complete before subscribing to the next,
        // which keeps the order of source events.
        val events = (source as io.reactivex.rxjava3.core.Observable<Any>).concatMap(androidx.activity.result.RxFunctionAdapter(handler, 1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
        val filtered = events.filter(androidx.activity.result.RxFunctionAdapter(androidx.navigation.z_2(1), 2))
        val mapped = filtered.map(ResultMapper(ResultMapperLambda(0), 0))
        val result: io.reactivex.rxjava3.core.Observable<*> = mapped.map(androidx.activity.result.RxFunctionAdapter(androidx.navigation.c(2), 1))
        return result.doOnNext(
            androidx.activity.result.RxFunctionAdapter(FlagUpdateLambda(cancelled, 0), 1)
        )
    }
}
