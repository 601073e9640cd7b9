/*
 * Single-argument suspending function that yields the name field of MainEnvironment's user agent
 * details. The environment is captured once. create binds a new copy to the given continuation and
 * invoke runs that copy with a Unit input, so the name is read fresh on each call.
 */
package lorlavex.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.MainEnvironment$restClientFactory$1", f = "Environment.kt", l = {}, m = "invokeSuspend")
public final class RestClientFactoryLambda extends SuspendLambda implements Function1<Object, Object> {
    public final MainEnvironment environment;

    public RestClientFactoryLambda(MainEnvironment environment, Continuation<? super RestClientFactoryLambda> continuation) {
        super(1, (Continuation) continuation);
        this.environment = environment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RestClientFactoryLambda(this.environment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RestClientFactoryLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing suspends here, so the name is returned directly rather than the suspended
        // marker.
        return this.environment.userAgentDetails.name;
    }
}
