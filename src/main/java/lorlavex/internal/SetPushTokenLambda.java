/*
 * Coroutine body that saves a push token in LorlaVexStorage through the push token delegate, the
 * same one PushTokenLambda reads. The storage and the token are captured when the lambda is built.
 * create copies both into a fresh instance per run, and invoke runs it immediately after casting
 * its first argument to CoroutineScope.
 */
package lorlavex.internal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$setPushToken$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class SetPushTokenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    public final String pushToken;

    public SetPushTokenLambda(LorlaVexStorage lorlaVexStorage, String str, Continuation<? super SetPushTokenLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.pushToken = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetPushTokenLambda(this.storage, this.pushToken, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetPushTokenLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the token is written only when the run
        // starts successfully.
        ResultKt.throwOnFailure(obj);
        // Uses delegatedProperties index 0, matching the read in PushTokenLambda.
        this.storage.pushTokenDelegate.setValue(this.storage, LorlaVexStorage.delegatedProperties[0], this.pushToken);
        return Unit.INSTANCE;
    }
}
