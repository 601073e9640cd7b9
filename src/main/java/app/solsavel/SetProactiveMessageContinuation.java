package app.solsavel;

import app.continuation.ContinuationImpl2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.documents.DocumentsFragmentComponent;
import app.functions.Invokable2;
import storage.KeyValueStore;

import kotlin.ResultKt;
import kotlin.Unit;
import conversation.model.ProactiveMessage;

/**
 * Suspend body that writes one message to the store, keyed by its own id. It never suspends.
 */
@DebugMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$setProactiveMessage$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class SetProactiveMessageContinuation extends ContinuationImpl2 implements Invokable2 {
    public final ac.b_2 storageHolder;
    public final ProactiveMessage message;

    public SetProactiveMessageContinuation(ac.b_2 holder, ProactiveMessage message, kotlin.coroutines.Continuation<? super SetProactiveMessageContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.storageHolder = holder;
        this.message = message;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // The copy keeps the holder and the message; the value argument is ignored.
        return (kotlin.coroutines.Continuation) new SetProactiveMessageContinuation(storageHolder, message, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a DocumentsFragmentComponent or the cast throws.
        return ((SetProactiveMessageContinuation) (Object) create((DocumentsFragmentComponent) documentsFragmentAction, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Once this check passes, the message is stored under String.valueOf(message.id): id 7
        // uses "7". A null message throws before anything is written.
        ResultKt.throwOnFailure(object);
        ((KeyValueStore) storageHolder.b).put(String.valueOf(message.id), message, ProactiveMessage.class);
        return Unit.INSTANCE;
    }
}
