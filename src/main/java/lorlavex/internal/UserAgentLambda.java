/*
 * Single-argument suspending function that returns a fixed prefix joined with MainEnvironment's
 * sdkVersion. The environment is captured at construction. create makes a new instance bound to
 * the supplied continuation, and invoke runs that instance immediately with a Unit input.
 */
package lorlavex.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.MainEnvironment$restClientFactory$2", f = "Environment.kt", l = {}, m = "invokeSuspend")
public final class UserAgentLambda extends SuspendLambda implements Function1<Object, Object> {
    public final MainEnvironment environment;

    public UserAgentLambda(MainEnvironment environment, Continuation<? super UserAgentLambda> continuation) {
        super(1, (Continuation) continuation);
        this.environment = environment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserAgentLambda(this.environment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UserAgentLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The prefix is a literal, so only sdkVersion varies. A null sdkVersion yields the prefix
        // followed by the text null.
        return "android/zendesk/" + this.environment.sdkVersion;
    }
}
