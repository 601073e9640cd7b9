/*
 * Coroutine body that stores an integration id in LorlaVexStorage by writing through its
 * integration id delegate. The storage and the id are fixed at construction. create makes a new
 * instance with the same two values for each run and invoke executes it straight away, taking a
 * CoroutineScope it does not otherwise use.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$setIntegrationId$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class SetIntegrationIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    public final String integrationId;

    public SetIntegrationIdLambda(LorlaVexStorage lorlaVexStorage, String str, Continuation<? super SetIntegrationIdLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.integrationId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetIntegrationIdLambda(this.storage, this.integrationId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetIntegrationIdLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Index 1 of delegatedProperties is the slot paired with the integration id delegate.
        // Another index would hand the delegate the metadata of a different property.
        this.storage.integrationIdDelegate.setValue(this.storage, LorlaVexStorage.delegatedProperties[1], this.integrationId);
        return Unit.INSTANCE;
    }
}
