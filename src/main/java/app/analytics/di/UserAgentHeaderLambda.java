/*
 * Suspend function object that produces the User-Agent header value from the SDK version literal
 * and the device's Android release, without suspending; invoke runs a fresh copy made by create.
 */
package app.analytics.di;

import android.os.Build;

import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "zendesk.messaging.android.internal.rest.HeaderFactory$createHeaderInterceptor$4", f = "HeaderFactory.kt", l = {}, m = "invokeSuspend")
public final class UserAgentHeaderLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UserAgentHeaderLambda(1, completion);
    }

    @Override
    public Object invoke(Object obj) {
        Continuation<Unit> completion = (Continuation<Unit>) obj;
        return ((UserAgentHeaderLambda) (Object) create(completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Build.VERSION.RELEASE is the running device's user-visible OS version string, read on
        // each call.
        Object[] objArr = {"2.31.0", Build.VERSION.RELEASE};
        // For release 14, the two %s slots are filled with 2.31.0 and 14, in that order.
        return String.format("Zendesk-SDK/%s Android/%s Variant/Messaging", Arrays.copyOf(objArr, objArr.length));
    }

    public UserAgentHeaderLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
