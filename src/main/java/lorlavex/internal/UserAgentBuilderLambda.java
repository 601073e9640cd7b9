/*
 * Single-argument suspending function that builds a user agent string from MainEnvironment's user
 * agent details, joining name, version, manufacturer, model and Android version into one line. The
 * environment is captured at construction. create binds a fresh copy to each continuation, and
 * invoke runs it with a Unit input.
 */
package lorlavex.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.MainEnvironment$restClientFactory$3", f = "Environment.kt", l = {}, m = "invokeSuspend")
public final class UserAgentBuilderLambda extends SuspendLambda implements Function1<Object, Object> {
    public final MainEnvironment environment;

    public UserAgentBuilderLambda(MainEnvironment environment, Continuation<? super UserAgentBuilderLambda> continuation) {
        super(1, (Continuation) continuation);
        this.environment = environment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserAgentBuilderLambda(this.environment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UserAgentBuilderLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder();
        MainEnvironment mainEnvironment = this.environment;
        // The format is name/version (manufacturer model; Android androidVersion). For example,
        // name App, version 2.1, manufacturer Maker, model Phone and androidVersion 13 give
        // App/2.1 (Maker Phone; Android 13). Null fields appear as the text null.
        return sb.append(mainEnvironment.userAgentDetails.name).append('/').append(mainEnvironment.userAgentDetails.version).append(" (").append(mainEnvironment.userAgentDetails.manufacturer).append(' ').append(mainEnvironment.userAgentDetails.model).append("; Android ").append(mainEnvironment.userAgentDetails.androidVersion).append(')').toString();
    }
}
