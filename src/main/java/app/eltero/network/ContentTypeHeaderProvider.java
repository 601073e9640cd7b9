/*
 * Supplies the constant "application/json" as a suspending one-argument function. invoke creates
 * an instance bound to the passed continuation, runs its body with Unit and returns the constant.
 * invokeSuspend rethrows a failed result and otherwise returns that constant straight away, so
 * neither path ever suspends.
 */
package app.eltero.network;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$2", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class ContentTypeHeaderProvider extends SuspendLambda implements Function1<Object, Object> {
    public ContentTypeHeaderProvider(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContentTypeHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ContentTypeHeaderProvider lambda = (ContentTypeHeaderProvider) (Object) create((Continuation) obj);
        Unit unitValue = Unit.INSTANCE;
        lambda.invokeSuspend(unitValue);
        // Returns the literal itself rather than the copy's result; the two are equal, so the
        // answer is the same.
        return "application/json";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return "application/json";
    }
}
