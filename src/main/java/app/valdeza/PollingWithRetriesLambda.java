/*
 * Two-argument suspending lambda over a flow collector, bound to a ValdeZaService. invoke gets a
 * fresh instance through create and runs its body, which ends at once with Unit.
 */
package app.valdeza;

import kotlin.jvm.functions.Function2;
import logging.LogConfig;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "zendesk.messaging.android.internal.conversationscreen.valdeza.ValdeZaService$pollingWithRetries$3",
        f = "ValdeZaService.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PollingWithRetriesLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ValdeZaService this$0;

    public PollingWithRetriesLambda(ValdeZaService this$0, kotlin.coroutines.Continuation<? super PollingWithRetriesLambda> continuation) {
        // Arity 2 matches the collector and continuation taken by invoke.
        super(2, (kotlin.coroutines.Continuation) continuation);

        this.this$0 = this$0;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Only the bound service and the new continuation carry over; the value argument is not
        // stored.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new PollingWithRetriesLambda(this.this$0, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // The cast back to this class lets invokeSuspend run on the fresh instance, started with
        // Unit.
        return ((PollingWithRetriesLambda) (Object) create((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;


        // Rethrows only if the result wraps a failure.
        kotlin.ResultKt.throwOnFailure(result);

        String name = this.this$0.conversationId;
        int logValue = LogConfig.VALUE;

        return Unit.INSTANCE;
    }
}
