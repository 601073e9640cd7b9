package app.callbacks

import app.common.OptionalValue
import java.util.concurrent.atomic.AtomicBoolean

fun mergeSync(
    source: io.reactivex.rxjava3.core.Observable<*>,
    defaultValue: io.reactivex.rxjava3.core.Observable<*>,
    onStop: () -> Unit,
    onStart: () -> Unit
): io.reactivex.rxjava3.core.Observable<*> {
    // A new flag is made for each call; the filter, the consumer and the mapper of this flow all
    // share it.
    val cancelled = AtomicBoolean(false)
    val observed = source.n(FlowSchedulers.io2())
    val filtered: io.reactivex.rxjava3.core.Observable<Any?> = vi.n_2(observed, androidx.compose.ui.graphics.colorspace.e(cancelled, 2))
    val flagged = filtered.g(FlagConsumer(cancelled, 0), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    // Steps are emitted in the fixed order 1, 2, 3.
    val steps = ii.e.k(1, 2, 3).e(StepMapper(StepMapperLambda(0), 1))
    val updates = defaultValue.map(UpdateMapper(UpdateMapperLambda(0), 0))
    // An empty OptionalValue is emitted before any update from defaultValue.
    val values = ii.e.k(io.reactivex.rxjava3.core.Observable.just(OptionalValue(null)), updates)
    // Pairs the sync steps with the concatenated values.
    val combined = ii.e.d(
        steps,
        vi.c(values, pi.a_2.a, io.reactivex.rxjava3.core.Flowable.bufferSize(), aj.c.BOUNDARY),
        androidx.collection.f()
    )
    return flagged.e(ReconcileFlowMapper(combined, cancelled, onStart, onStop))
}
