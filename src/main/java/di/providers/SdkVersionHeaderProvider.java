/*
 * A suspend lambda that yields the fixed SDK version string as a header value; it finishes
 * immediately without suspending, and the version matches the one placed in the user-agent header.
 */
package di.providers;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$6", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class SdkVersionHeaderProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public SdkVersionHeaderProvider(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SdkVersionHeaderProvider(1, continuation);
    }

    // The created instance's body is run and its result discarded; the literal below is what
    // callers receive, so both copies of the version must change together.
    @Override
    public final Object invoke(Object continuation) {
        ((SdkVersionHeaderProvider) (Object) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return "1.11.0";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed value; with Unit from invoke it passes
        // through.
        kotlin.ResultKt.throwOnFailure(obj);
        return "1.11.0";
    }

    public SdkVersionHeaderProvider() {
        super(0);
        throw null;
    }
}
