package app.eltero.network;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import functions.UnaryFunction;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

import zendesk.core.ui.android.internal.local.LocaleProvider;

/**
 * Supplies Accept-Language from the locale provider; each run reads the locale current at that
 * moment rather than one fixed when built.
 */
@ContinuationMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$3", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class AcceptLanguageHeaderProvider extends ContinuationImpl2 implements UnaryFunction {
    public final LocaleProvider localeProvider;

    public AcceptLanguageHeaderProvider(LocaleProvider localeProvider, ContinuationHandle<? super AcceptLanguageHeaderProvider> continuation) {
        super(1, (ContinuationHandle) continuation);
        this.localeProvider = localeProvider;
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new AcceptLanguageHeaderProvider(this.localeProvider, (ContinuationHandle) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike the constant headers, invoke returns the body's result, because the value is
        // computed.
        return ((AcceptLanguageHeaderProvider) (Object) create((ContinuationHandle) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // toLanguageTag gives the hyphenated tag form, e.g. a locale of Portuguese in Brazil
        // becomes "pt-BR".
        return this.localeProvider.a().toLanguageTag();
    }
}
