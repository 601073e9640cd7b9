/*
 * Builds a sync flow: source items pass, on the I/O scheduler, a filter and a hook that share one
 * cancelled flag, and each one is flat-mapped into a pass over steps 1 to 3 paired with values.
 */
package app.callbacks

import java.util.concurrent.atomic.AtomicBoolean

fun mergeSync(
    source: io.reactivex.rxjava3.core.Observable<*>,
    defaultValue: io.reactivex.rxjava3.core.Observable<*>,
    onStop: () -> Unit,
    onStart: () -> Unit
): io.reactivex.rxjava3.core.Observable<*> {
    // A new flag for each call, shared by the filter, FlagConsumer and ReconcileFlowMapper, so
    // these stages see each other's updates.
    val cancelled = AtomicBoolean(false)
    val observed = source.observeOn(FlowSchedulers.io2())
    val filtered: io.reactivex.rxjava3.core.Observable<Any> = (observed as io.reactivex.rxjava3.core.Observable<Any>).filter(androidx.compose.ui.graphics.colorspace.RxCancellableCallback(cancelled, 2))
    val flagged = filtered.doOnNext(FlagConsumer(cancelled, 0))
    val steps = io.reactivex.rxjava3.core.Observable.fromArray<Any>(1, 2, 3).map(StepMapper(StepMapperLambda(0), 1))
    val updates = (defaultValue as io.reactivex.rxjava3.core.Observable<Any>).map(UpdateMapper(UpdateMapperLambda(0), 0))
    // zip stops at the shorter side: if defaultValue emits one item, step 1 pairs with
    // Optional.empty(), step 2 pairs with that item, and step 3 is dropped.
    val values = io.reactivex.rxjava3.core.Observable.fromArray<io.reactivex.rxjava3.core.Observable<Any>>(io.reactivex.rxjava3.core.Observable.just(java.util.Optional.empty<Any>()), updates)
    // Pairs the sync steps with the concatenated values.
    val combined = io.reactivex.rxjava3.core.Observable.zip(
        steps,
        values.concatMapDelayError(io.reactivex.rxjava3.internal.functions.Functions.identity(), false, io.reactivex.rxjava3.core.Flowable.bufferSize()),
        androidx.collection.f()
    )
    return flagged.flatMap(ReconcileFlowMapper(combined, cancelled, onStart, onStop))
}
