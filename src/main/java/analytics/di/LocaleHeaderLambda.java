/*
 * Supplies the current locale as a BCP 47 language tag, read through the HeaderFactory's locale
 * provider when the lambda runs. A locale change therefore shows up on the next call. Unlike the
 * constant suppliers, it carries the factory into every copy it creates.
 */
package analytics.di;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import zendesk.android.internal.network.HeaderFactory;

@SuppressWarnings("unchecked")
@DebugMetadata(c = "zendesk.android.internal.network.HeaderFactory$createHeaderInterceptor$3",
        f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class LocaleHeaderLambda extends SuspendLambda implements Function1<Object, Object> {

    public final HeaderFactory factory;

    // Arity is fixed at 1 here rather than passed in; the completion is handed to SuspendLambda.
    public LocaleHeaderLambda(HeaderFactory factory, Continuation<? super LocaleHeaderLambda> completion) {
        super(1, (Continuation) completion);
        this.factory = factory;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        // The new copy keeps the same factory reference, so it reads the same locale provider.
        return (Continuation<Unit>) (Continuation) new LocaleHeaderLambda(factory, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1) {
        // invoke returns the computed value, so the tag is looked up fresh on each call.
        return ((LocaleHeaderLambda) (Object) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Example: a locale for German as used in Germany yields "de-DE"; a locale with only a
        // language, such as English, yields "en".
        return factory.localeProvider.currentLocale().toLanguageTag();
    }
}
