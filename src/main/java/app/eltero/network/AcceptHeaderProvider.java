/*
 * Supplies the constant "application/json" as a suspending one-argument function built on Kotlin's
 * coroutine classes. invoke makes a new instance tied to the passed continuation, runs its body
 * with Unit and returns the constant. invokeSuspend rethrows when resumed with a failure and
 * otherwise returns the same constant without suspending.
 */
package app.eltero.network;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$1", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class AcceptHeaderProvider extends SuspendLambda implements Function1<Object, Object> {
    public AcceptHeaderProvider(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AcceptHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        AcceptHeaderProvider lambda = (AcceptHeaderProvider) (Object) create((Continuation) obj);
        Unit unitValue = Unit.INSTANCE;
        lambda.invokeSuspend(unitValue);
        // Returned directly instead of the copy's result; both are the same literal, so nothing is
        // lost.
        return "application/json";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return "application/json";
    }
}
