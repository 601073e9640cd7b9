/*
 * A suspend lambda that yields the fixed JSON media type string as a header value, without ever
 * suspending; each call through invoke produces the same constant.
 */
package di.providers;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$1", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class JsonAcceptHeaderProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    // The arity is passed straight to SuspendLambda; create always uses 1, matching the single
    // continuation argument of invoke.
    public JsonAcceptHeaderProvider(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new JsonAcceptHeaderProvider(1, continuation);
    }

    // invoke binds a fresh instance to the given continuation and runs its body, but drops that
    // result and returns the constant directly, so both paths give the same string.
    @Override
    public final Object invoke(Object continuation) {
        ((JsonAcceptHeaderProvider) (Object) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return "application/json";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the resumed value carries a failure; otherwise the body
        // finishes at once and returns the constant.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return "application/json";
    }

    public JsonAcceptHeaderProvider() {
        super(0);
        throw null;
    }
}
