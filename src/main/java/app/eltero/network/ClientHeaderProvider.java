/*
 * Supplies the fixed client identifier "mobile/android/sdk/messaging" as a suspending one-argument
 * function. invoke builds an instance bound to the passed continuation through create, runs its
 * body with Unit and returns the literal. invokeSuspend rethrows when resumed with a failure and
 * otherwise returns the same literal, with no suspension point.
 */
package app.eltero.network;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$5", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class ClientHeaderProvider extends SuspendLambda implements Function1<Object, Object> {
    public ClientHeaderProvider(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClientHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ClientHeaderProvider lambda = (ClientHeaderProvider) (Object) create((Continuation) obj);
        Unit unitValue = Unit.INSTANCE;
        lambda.invokeSuspend(unitValue);
        // The copy's return value is dropped; the literal here is identical, so callers see the
        // same string either way.
        return "mobile/android/sdk/messaging";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return "mobile/android/sdk/messaging";
    }
}
