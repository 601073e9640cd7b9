/*
 * Builds a User-Agent string as a suspending one-argument function. invokeSuspend rethrows a
 * failed result, then fills a template with a fixed version literal and the device's
 * Build.VERSION.RELEASE. invoke creates an instance bound to the passed continuation and returns
 * that instance's invokeSuspend result directly.
 */
package app.eltero.network;

import android.os.Build;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "zendesk.guidekit.android.internal.di.module.NetworkModule$providesHeaderInterceptor$4", f = "NetworkModule.kt", l = {}, m = "invokeSuspend")
public final class UserAgentHeaderProvider extends SuspendLambda implements Function1<Object, Object> {
    public UserAgentHeaderProvider(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserAgentHeaderProvider(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UserAgentHeaderProvider) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For a device whose release is 14, the second placeholder becomes 14, giving ".../0.13.0
        // Android/14 Variant/Messaging".
        return String.format("Zendesk-SDK/%s Android/%s Variant/Messaging", Arrays.copyOf(new Object[]{"0.13.0", Build.VERSION.RELEASE}, 2));
    }
}
