package app.valdeza;

import ek.p;

import logging.LogConfig;

import coroutines.g0_2;
import coroutines.s_2;

@wj.e(
        c = "zendesk.messaging.android.internal.conversationscreen.valdeza.ValdeZaService$pollingWithRetries$3",
        f = "ValdeZaService.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PollingWithRetriesLambda extends wj.i_2 implements p {

    public final ValdeZaService this$0;

    public PollingWithRetriesLambda(ValdeZaService this$0, uj.a_2<? super PollingWithRetriesLambda> continuation) {
        // Arity 2 matches invoke's two arguments: the flow collector and the continuation.
        super(2, (uj.a_2) continuation);

        this.this$0 = this$0;
    }

    @Override
    public final uj.a_2<g0_2> create(Object value, uj.a_2<?> continuation) {
        return (uj.a_2<g0_2>) (uj.a_2) new PollingWithRetriesLambda(this.this$0, (uj.a_2) continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // Each call runs a fresh instance bound to the same service, so calls share no coroutine
        // state.
        return ((PollingWithRetriesLambda) (Object) create((en.g) collector, (uj.a_2) continuation)).invokeSuspend(g0_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vj.a_2 coroutineSuspended = vj.a_2.COROUTINE_SUSPENDED;


        s_2.b(result);

        String name = this.this$0.conversationId;
        int logValue = LogConfig.VALUE;

        // Returns unit directly, so this step finishes without ever suspending.
        return g0_2.INSTANCE;
    }
}
