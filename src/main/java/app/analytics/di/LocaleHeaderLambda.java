/*
 * Suspend function object that produces the Accept-Language header value by reading acceptLanguage
 * from the HeaderFactory it captures. create copies that factory into each new instance. Every
 * invocation therefore reads the field at call time rather than a value fixed when the lambda was
 * made.
 */
package app.analytics.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import zendesk.messaging.android.internal.rest.HeaderFactory;

@DebugMetadata(c = "zendesk.messaging.android.internal.rest.HeaderFactory$createHeaderInterceptor$3", f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class LocaleHeaderLambda extends SuspendLambda implements Function1<Object, Object> {
    // Captured at construction and passed on by create. It must be non-null, or invokeSuspend
    // throws NullPointerException.
    public final HeaderFactory factory;

    public LocaleHeaderLambda(HeaderFactory factory, Continuation<? super LocaleHeaderLambda> completion) {
        super(1, (Continuation<Object>) completion);
        this.factory = factory;
    }

    @Override
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LocaleHeaderLambda(factory, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj) {
        Continuation<Unit> completion = (Continuation<Unit>) obj;
        return ((LocaleHeaderLambda) (Object) create(completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return this.factory.acceptLanguage;
    }
}
