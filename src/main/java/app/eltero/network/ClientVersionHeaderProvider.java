/*
 * Supplies a fixed version string as a suspending one-argument function. invoke uses create to get
 * an instance tied to the given continuation, runs its body with Unit and returns the literal.
 * invokeSuspend throws if the result it resumes with is a failure and otherwise returns the same
 * literal immediately.
 */
package app.eltero.network;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$6", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class ClientVersionHeaderProvider extends SuspendLambda implements Function1<Object, Object> {
    public ClientVersionHeaderProvider(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClientVersionHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ClientVersionHeaderProvider lambda = (ClientVersionHeaderProvider) (Object) create((Continuation) obj);
        Unit unitValue = Unit.INSTANCE;
        lambda.invokeSuspend(unitValue);
        // The body's result is ignored here; it is the same literal, so the returned value matches
        // what invokeSuspend would give.
        return "0.13.0";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return "0.13.0";
    }
}
