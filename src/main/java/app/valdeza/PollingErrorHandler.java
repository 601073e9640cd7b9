package app.valdeza;

import ek.q_2;

import logging.LogConfig;

import coroutines.g0_2;
import coroutines.s_2;

@wj.e(
        c = "zendesk.messaging.android.internal.conversationscreen.valdeza.ValdeZaService$pollingWithRetries$4",
        f = "ValdeZaService.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PollingErrorHandler extends wj.i_2 implements q_2 {

    public final ValdeZaService this$0;

    public PollingErrorHandler(ValdeZaService this$0, uj.a_2<? super PollingErrorHandler> continuation) {
        // Arity 3 matches invoke's arguments: collector, thrown exception and continuation.
        super(3, (uj.a_2) continuation);

        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        en.g collector = (en.g) flowCollector;
        Throwable exception = (Throwable) throwable;
        uj.a_2 completion = (uj.a_2) continuation;
        // The collector and exception are not passed on, because the new instance receives only
        // the service and continuation.
        return new PollingErrorHandler(this.this$0, completion).invokeSuspend(g0_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vj.a_2 coroutineSuspended = vj.a_2.COROUTINE_SUSPENDED;


        s_2.b(result);

        String name = this.this$0.conversationId;
        int logValue = LogConfig.VALUE;

        // Returns unit directly, so handling an error never suspends.
        return g0_2.INSTANCE;
    }
}
