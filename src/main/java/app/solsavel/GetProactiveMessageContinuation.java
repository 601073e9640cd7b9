/*
 * Coroutine body that reads one ProactiveMessage by its numeric id from the key-value store held
 * by a ProactiveMessagingStorage. invoke makes a fresh copy through create, keeping the holder and
 * id, and runs invokeSuspend on it with Unit. The read happens without suspending, and the store's
 * return value becomes the coroutine's result.
 */
package app.solsavel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;
import storage.KeyValueStore;

import kotlin.ResultKt;
import kotlin.Unit;
import conversation.model.ProactiveMessage;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$getProactiveMessage$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class GetProactiveMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProactiveMessagingStorage storageHolder;
    public final int messageId;

    public GetProactiveMessageContinuation(ProactiveMessagingStorage holder, int id, kotlin.coroutines.Continuation<? super GetProactiveMessageContinuation> continuation) {
        // Arity 2 matches Function2 (scope and continuation). messageId is the key to read.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.storageHolder = holder;
        this.messageId = id;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // The copy carries the same holder and id; the value argument is dropped.
        return (kotlin.coroutines.Continuation) new GetProactiveMessageContinuation(storageHolder, messageId, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((GetProactiveMessageContinuation) (Object) create((CoroutineScope) documentsFragmentAction, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; the Unit from invoke is not one.
        ResultKt.throwOnFailure(object);
        KeyValueStore storage = this.storageHolder.b;
        // The key is the id's decimal text: id 42 reads key "42", the key the set body builds for
        // a message whose int id is 42.
        String contentKey = String.valueOf(this.messageId);
        // ProactiveMessage's class name matches none of the boxed-primitive names, so the default
        // branch runs and reads the key as a ProactiveMessage.
        switch (ProactiveMessage.class.getName()) {
            case "java.lang.Boolean":
                return storage.get(contentKey, boolean.class);
            case "java.lang.Float":
                return storage.get(contentKey, float.class);
            case "java.lang.Integer":
                return storage.get(contentKey, int.class);
            case "java.lang.Long":
                return storage.get(contentKey, long.class);
            default:
                return storage.get(contentKey, ProactiveMessage.class);
        }
    }
}
