/*
 * Supplies the constant source identifier "mobile/android/sdk/messaging" from a one-argument
 * suspend lambda. The lambda keeps no state and never suspends.
 */
package analytics.di;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
@DebugMetadata(c = "zendesk.android.internal.network.HeaderFactory$createHeaderInterceptor$5",
        f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class SourceHeaderLambda extends SuspendLambda implements Function1<Object, Object> {

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        // Each completion gets a new instance with arity 1.
        return (Continuation<Unit>) (Continuation) new SourceHeaderLambda(1, completion);
    }

    // The fresh copy's result is discarded, and the literal written here is what callers receive.
    // It must stay identical to the one in invokeSuspend.
    @Override
    public final Object invoke(Object p1) {
        ((SourceHeaderLambda) (Object) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
        return "mobile/android/sdk/messaging";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure.
        ResultKt.throwOnFailure(result);
        return "mobile/android/sdk/messaging";
    }

    // Arity is passed to SuspendLambda; create always uses 1.
    public SourceHeaderLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
