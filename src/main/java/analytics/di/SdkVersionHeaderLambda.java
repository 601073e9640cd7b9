/*
 * Supplies a fixed SDK version string from a one-argument suspend lambda that never suspends. It
 * holds a HeaderFactory that create passes on to every copy. invoke and invokeSuspend each return
 * their own copy of the literal.
 */
package analytics.di;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import zendesk.android.internal.network.HeaderFactory;

@SuppressWarnings("unchecked")
@DebugMetadata(c = "zendesk.android.internal.network.HeaderFactory$createHeaderInterceptor$6",
        f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class SdkVersionHeaderLambda extends SuspendLambda implements Function1<Object, Object> {

    public final HeaderFactory factory;

    // Arity is fixed at 1; the completion continuation is forwarded to SuspendLambda.
    public SdkVersionHeaderLambda(HeaderFactory factory, Continuation<? super SdkVersionHeaderLambda> completion) {
        super(1, (Continuation) completion);
        this.factory = factory;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        // The fresh copy keeps the same factory reference as this instance.
        return (Continuation<Unit>) (Continuation) new SdkVersionHeaderLambda(factory, (Continuation) completion);
    }

    // invoke runs a new copy only for its failure check, ignores that value and returns its own
    // literal. Both literals must be changed together when the version changes.
    @Override
    public final Object invoke(Object p1) {
        ((SdkVersionHeaderLambda) (Object) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
        return "3.12.0";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure; Unit from invoke passes.
        ResultKt.throwOnFailure(result);
        return "3.12.0";
    }
}
