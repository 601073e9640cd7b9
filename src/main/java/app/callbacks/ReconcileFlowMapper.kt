package app.callbacks

import java.util.concurrent.atomic.AtomicBoolean

class ReconcileFlowMapper(
    val source: vi.b_2<*, *>,
    val cancelled: AtomicBoolean,
    val onStart: () -> Unit,
    val onStop: () -> Unit
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<*>> {
    /**
     * The item's value is never read; each arrival builds a new handler and pipeline over source.
     */
    override fun apply(item: Any): io.reactivex.rxjava3.core.Observable<*> {
        val handler = ReconcileEventHandler(cancelled, onStart, onStop)
        val events = source.i(androidx.compose.ui.graphics.colorspace.b_2(handler, 1))
        val filtered = vi.n_2(events, androidx.compose.ui.graphics.colorspace.f(androidx.navigation.z_2(1), 2))
        val mapped = vi.g0_2(filtered, ResultMapper(ResultMapperLambda(0), 0))
        val result: io.reactivex.rxjava3.core.Observable<*> = mapped.map(androidx.compose.ui.graphics.colorspace.j(androidx.navigation.c(2), 1))
        // cancelled is the caller's flag, so the update lambda here and the checks upstream see
        // the same state.
        return result.g(
            androidx.compose.ui.graphics.colorspace.l_2(FlagUpdateLambda(cancelled, 0), 1),
            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(),
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        )
    }
}
