/*
 * Three-argument suspending lambda over a flow collector and a throwable, bound to a
 * ValdeZaService; each call runs its body to completion at once and yields Unit.
 */
package app.valdeza;

import kotlin.jvm.functions.Function3;
import logging.LogConfig;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "zendesk.messaging.android.internal.conversationscreen.valdeza.ValdeZaService$pollingWithRetries$4",
        f = "ValdeZaService.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PollingErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3 {

    public final ValdeZaService this$0;

    public PollingErrorHandler(ValdeZaService this$0, kotlin.coroutines.Continuation<? super PollingErrorHandler> continuation) {
        // Arity 3 matches the collector, throwable and continuation passed to invoke.
        super(3, (kotlin.coroutines.Continuation) continuation);

        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector) flowCollector;
        Throwable exception = (Throwable) throwable;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        // Each call builds a fresh instance on the given continuation and starts it with Unit as
        // the resumed result.
        return new PollingErrorHandler(this.this$0, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;


        // Rethrows only if the result wraps a failure; Unit from invoke passes.
        kotlin.ResultKt.throwOnFailure(result);

        String name = this.this$0.conversationId;
        int logValue = LogConfig.VALUE;

        // With no suspension point, COROUTINE_SUSPENDED is never returned.
        return Unit.INSTANCE;
    }
}
