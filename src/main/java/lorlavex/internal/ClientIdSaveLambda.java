/*
 * Coroutine body that writes a client id into LorlaVexStorage's key-value store under the key
 * CLIENT_ID. The storage and the id are captured at construction. create copies them into a fresh
 * instance for each run and invoke runs that copy at once, so one lambda object can be launched
 * more than once.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$getClientId$3", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class ClientIdSaveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    public final String clientId;

    public ClientIdSaveLambda(LorlaVexStorage lorlaVexStorage, String str, Continuation<? super ClientIdSaveLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.clientId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClientIdSaveLambda(this.storage, this.clientId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so callers must pass a scope, though the
        // body never uses it.
        return ((ClientIdSaveLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here before anything is written.
        ResultKt.throwOnFailure(obj);
        this.storage.keyValueStore.put("CLIENT_ID", this.clientId, String.class);
        return Unit.INSTANCE;
    }
}
