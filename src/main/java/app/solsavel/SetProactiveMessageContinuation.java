package app.solsavel;

import app.continuation.ContinuationImpl2;
import app.continuation.ContinuationMetadata;
import app.documents.DocumentsFragmentComponent;
import app.functions.Invokable2;
import app.keyvalue.KeyValueStore;

import coroutines.ResultUtils;
import coroutines.UnitValue;

import conversation.model.ProactiveMessage;

/**
 * Suspend body that writes one message to the store, keyed by its own id. It never suspends.
 */
@ContinuationMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$setProactiveMessage$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class SetProactiveMessageContinuation extends ContinuationImpl2 implements Invokable2 {
    public final ac.b_2 storageHolder;
    public final ProactiveMessage message;

    public SetProactiveMessageContinuation(ac.b_2 holder, ProactiveMessage message, uj.a_2<? super SetProactiveMessageContinuation> continuation) {
        super(2, (uj.a_2) continuation);
        this.storageHolder = holder;
        this.message = message;
    }

    @Override
    public final uj.a_2<UnitValue> create(Object value, uj.a_2<?> continuation) {
        // The copy keeps the holder and the message; the value argument is ignored.
        return (uj.a_2) new SetProactiveMessageContinuation(storageHolder, message, (uj.a_2) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a DocumentsFragmentComponent or the cast throws.
        return ((SetProactiveMessageContinuation) (Object) create((DocumentsFragmentComponent) documentsFragmentAction, (uj.a_2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        // Once this check passes, the message is stored under String.valueOf(message.id): id 7
        // uses "7". A null message throws before anything is written.
        ResultUtils.throwOnFailure(object);
        ((KeyValueStore) storageHolder.b).put(String.valueOf(message.id), message, ProactiveMessage.class);
        return UnitValue.INSTANCE;
    }
}
