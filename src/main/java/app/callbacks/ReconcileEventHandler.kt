/*
 * Re-emits one indexed sync event and adds callbacks that run on the Android main thread before
 * switching back to the I/O scheduler. Index 2 with no value adds a stage built from onStop, index
 * 3 with a value adds one built from onStart, and every other pair keeps only the error hooks.
 */
package app.callbacks

import java.util.concurrent.atomic.AtomicBoolean

class ReconcileEventHandler(
    val cancelled: AtomicBoolean,
    val onStart: () -> Unit,
    val onStop: () -> Unit
) : Function1<IndexedValue<*>, io.reactivex.rxjava3.core.Observable<*>> {
    override operator fun invoke(event: IndexedValue<*>): io.reactivex.rxjava3.core.Observable<*> {
        val value = event.value
        // Observable.just emits the event once and completes, so each stage added below runs at
        // most once per event.
        val checked: io.reactivex.rxjava3.core.Observable<*> = io.reactivex.rxjava3.core.Observable.just(event)
            .doOnError(FlagErrorConsumer(FlagCheckLambda(cancelled, 0), 0))
        val matched: io.reactivex.rxjava3.core.Observable<*> = checked.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError(StartCallbackConsumer(androidx.navigation.internal.k(onStart), 0))
            .observeOn(FlowSchedulers.io2())
        val step = event.index
        // Example: index 2 with a null value takes this branch, but index 2 with a non-null value
        // matches neither test and returns matched as is.
        if (step == 2 && value == null) {
            // Each callback stage comes after a switch to io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() and before a switch back to
            // the I/O scheduler.
            return matched.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(
                    androidx.activity.result.RxActionAdapter(androidx.work.impl.model.a_2(onStop), 2)
                )
                .observeOn(FlowSchedulers.io2())
        }
        if (step == 3 && value != null) {
            return matched.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(
                    ValueCallbackConsumer(androidx.navigation.internal.n_2(onStart), 0)
                )
                .observeOn(FlowSchedulers.io2())
        }
        return matched
    }
}
