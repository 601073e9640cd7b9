/*
 * Coroutine body that stores one ProactiveMessage in the key-value store held by a
 * ProactiveMessagingStorage, keyed by the message's id. invoke makes a fresh copy through create,
 * keeping the holder and message, and runs invokeSuspend on it with Unit. The write happens in one
 * step without suspending, and Unit is the result.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$setProactiveMessage$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class SetProactiveMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProactiveMessagingStorage storageHolder;
    public final ProactiveMessage message;

    public SetProactiveMessageContinuation(ProactiveMessagingStorage holder, ProactiveMessage message, kotlin.coroutines.Continuation<? super SetProactiveMessageContinuation> continuation) {
        // Arity 2 matches Function2 (scope and continuation). message is what gets written.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.storageHolder = holder;
        this.message = message;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // The copy keeps the same holder and message object; the value argument is not used.
        return (kotlin.coroutines.Continuation) new SetProactiveMessageContinuation(storageHolder, message, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws.
        return ((SetProactiveMessageContinuation) (Object) create((CoroutineScope) documentsFragmentAction, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; the Unit that invoke passes is not one.
        ResultKt.throwOnFailure(object);
        // The key is the string form of message.id, so an int id 42 is written under "42", where
        // the get and remove bodies look for id 42. Passing ProactiveMessage.class states the
        // stored type for the store.
        storageHolder.b.put(String.valueOf(message.id), message, ProactiveMessage.class);
        return Unit.INSTANCE;
    }
}
