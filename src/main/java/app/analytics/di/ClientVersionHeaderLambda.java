/*
 * Suspend function object that yields the literal client version string as a header value, without
 * suspending; invoke runs a fresh copy made by create.
 */
package app.analytics.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "zendesk.messaging.android.internal.rest.HeaderFactory$createHeaderInterceptor$6", f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class ClientVersionHeaderLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClientVersionHeaderLambda(1, completion);
    }

    @Override
    public Object invoke(Object obj) {
        Continuation<Unit> completion = (Continuation<Unit>) obj;
        return ((ClientVersionHeaderLambda) (Object) create(completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The same literal appears in the User-Agent value built by UserAgentHeaderLambda, so the
        // two must be changed together.
        return "2.31.0";
    }

    public ClientVersionHeaderLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
