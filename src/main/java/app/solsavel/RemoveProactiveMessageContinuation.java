package app.solsavel;

import app.continuation.ContinuationImpl2;
import app.continuation.ContinuationMetadata;
import app.documents.DocumentsFragmentComponent;
import app.functions.Invokable2;
import app.keyvalue.KeyValueStore;

import coroutines.ResultUtils;
import coroutines.UnitValue;

/**
 * Suspend body that removes one stored message by id. It never suspends.
 */
@ContinuationMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$clearProactiveMessage$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class RemoveProactiveMessageContinuation extends ContinuationImpl2 implements Invokable2 {
    public final ac.b_2 storageHolder;
    public final int messageId;

    public RemoveProactiveMessageContinuation(ac.b_2 holder, int id, uj.a_2<? super RemoveProactiveMessageContinuation> continuation) {
        super(2, (uj.a_2) continuation);
        this.storageHolder = holder;
        this.messageId = id;
    }

    @Override
    public final uj.a_2<UnitValue> create(Object value, uj.a_2<?> continuation) {
        // The copy keeps the holder and the id; the value argument is ignored.
        return (uj.a_2) new RemoveProactiveMessageContinuation(storageHolder, messageId, (uj.a_2) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a DocumentsFragmentComponent or the cast throws; create does
        // not use it.
        return ((RemoveProactiveMessageContinuation) (Object) create((DocumentsFragmentComponent) documentsFragmentAction, (uj.a_2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        // After this check, the key removed is the decimal id as text: id 42 removes "42", the
        // same key SetProactiveMessageContinuation writes.
        ResultUtils.throwOnFailure(object);
        ((KeyValueStore) storageHolder.b).remove(String.valueOf(messageId));
        return UnitValue.INSTANCE;
    }
}
