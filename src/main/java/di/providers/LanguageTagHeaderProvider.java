/*
 * A suspend lambda that produces a language tag header value by calling toLanguageTag on whatever
 * localeProvider.a() returns. The value is read when the body runs, not when the lambda is built,
 * so a later change in the provider shows up in the next header.
 */
package di.providers;

import kotlin.Unit;

import zendesk.core.ui.android.internal.local.LocaleProvider;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule$providesHeaderInterceptor$3", f = "AnalyticsKitNetworkModule.kt", l = {}, m = "invokeSuspend")
public final class LanguageTagHeaderProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    // Passed on to every copy made by create, so all runs consult the same provider.
    public final LocaleProvider localeProvider;

    public LanguageTagHeaderProvider(LocaleProvider localeProvider, kotlin.coroutines.Continuation<? super LanguageTagHeaderProvider> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        this.localeProvider = localeProvider;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new LanguageTagHeaderProvider(this.localeProvider, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Unlike the constant header lambdas, invoke returns what the new instance's body
        // computes, so each call reflects the provider at that moment.
        return ((LanguageTagHeaderProvider) (Object) create((kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any exception thrown by the provider or by the conversion propagates to whoever invoked
        // the lambda.
        return this.localeProvider.a().toLanguageTag();
    }
}
