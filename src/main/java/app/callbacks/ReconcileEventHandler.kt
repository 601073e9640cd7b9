package app.callbacks

import java.util.concurrent.atomic.AtomicBoolean

class ReconcileEventHandler(
    val cancelled: AtomicBoolean,
    val onStart: () -> Unit,
    val onStop: () -> Unit
) : Function1<SyncEvent, ii.e<*>> {
    /**
     * Every event goes through the cancelled check and the onStart stage; only steps 2 and 3 add a
     * further stage.
     */
    override operator fun invoke(event: SyncEvent): ii.e<*> {
        val value = event.value
        val checked: ii.e<*> = ii.e.l(event)
            .g(pi.a_2.b, FlagErrorConsumer(FlagCheckLambda(cancelled, 0), 0), pi.a_2.EMPTY_ACTION, pi.a_2.EMPTY_ACTION)
        val matched: ii.e<*> = checked.n(ki.a_2.a())
            .g(pi.a_2.b, StartCallbackConsumer(androidx.navigation.internal.k(onStart), 0), pi.a_2.EMPTY_ACTION, pi.a_2.EMPTY_ACTION)
            .n(FlowSchedulers.io2())
        val step = event.step
        // Step 2 with no value adds a stage built from onStop.
        if (step == 2 && value == null) {
            // Each callback stage comes after a switch to ki.a_2.a() and before a switch back to
            // the I/O scheduler.
            return matched.n(ki.a_2.a())
                .g(
                    androidx.activity.result.b_2(androidx.work.impl.model.a_2(onStop), 2),
                    pi.a_2.b,
                    pi.a_2.EMPTY_ACTION,
                    pi.a_2.EMPTY_ACTION
                )
                .n(FlowSchedulers.io2())
        }
        // Step 3 with a value adds a second stage built from onStart.
        if (step == 3 && value != null) {
            return matched.n(ki.a_2.a())
                .g(
                    pi.a_2.b,
                    ValueCallbackConsumer(androidx.navigation.internal.n_2(onStart), 0),
                    pi.a_2.EMPTY_ACTION,
                    pi.a_2.EMPTY_ACTION
                )
                .n(FlowSchedulers.io2())
        }
        // Any other combination of step and value gets only the check and start stages.
        return matched
    }
}
