/*
 * Suspend function object that yields "application/json" as the Content-Type header value, without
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

@DebugMetadata(c = "zendesk.messaging.android.internal.rest.HeaderFactory$createHeaderInterceptor$2", f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class ContentTypeHeaderLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ContentTypeHeaderLambda(1, completion);
    }

    @Override
    public Object invoke(Object obj) {
        Continuation<Unit> completion = (Continuation<Unit>) obj;
        return ((ContentTypeHeaderLambda) (Object) create(completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return "application/json";
    }

    // Arity 1 matches Function1. HeaderInterceptorProvider passes a null completion when it
    // creates these as header value sources.
    public ContentTypeHeaderLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
