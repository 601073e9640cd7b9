/*
 * Serves as a three-argument callback for the polling flow. invoke casts its arguments, discards
 * the collector and throwable, and runs a fresh instance built with arity 3 and the given
 * continuation.
 */
package app.conversation2;

import common.AppConstants;

/**
 * Error handler of the polling flow; the error is ignored.
 */
@wj.e(f = "ConversationScreenViewModel.kt", l = {}, m = "invokeSuspend", c = "zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel$startPolling$1")
public final class StartPollingSuspendLambda extends wj.i_2 implements ek.q_2 {
    public StartPollingSuspendLambda(int i, uj.a_2 completion) {
        super(i, completion);
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        en.g flowCollectorIns = (en.g) flowCollector;
        Throwable throwableIns = (Throwable) throwable;
        uj.a_2 continuationIns = (uj.a_2) continuation;
        return new StartPollingSuspendLambda(3, continuationIns).invokeSuspend(qj.g0_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vj.a_2 s = vj.a_2.COROUTINE_SUSPENDED;
        // After passing the result to qj.s_2.b, the body only reads AppConstants.level and
        // returns, emitting nothing.
        qj.s_2.b(result);
        int i = AppConstants.level;
        return qj.g0_2.INSTANCE;
    }
}
