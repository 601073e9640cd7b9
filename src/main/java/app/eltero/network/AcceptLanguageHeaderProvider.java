/*
 * Produces a language tag from a locale provider each time it runs, as a suspending one-argument
 * function. invoke creates an instance bound to the given continuation and returns whatever that
 * instance's invokeSuspend yields. That body rethrows a failed result, then calls the provider's
 * a() and converts the result with toLanguageTag, so the tag is computed afresh on every call
 * rather than captured once.
 */
package app.eltero.network;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import zendesk.core.ui.android.internal.local.LocaleProvider;

@DebugMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$3", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class AcceptLanguageHeaderProvider extends SuspendLambda implements Function1<Object, Object> {
    // create passes this same provider into each new instance, so every copy reads from one shared
    // source.
    public final LocaleProvider localeProvider;

    public AcceptLanguageHeaderProvider(LocaleProvider localeProvider, Continuation<? super AcceptLanguageHeaderProvider> continuation) {
        super(1, (Continuation) continuation);
        this.localeProvider = localeProvider;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AcceptLanguageHeaderProvider(this.localeProvider, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AcceptLanguageHeaderProvider) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return this.localeProvider.a().toLanguageTag();
    }
}
