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
 * Suspend body that reads one stored message by id and returns it as the coroutine result. It
 * never suspends.
 */
@ContinuationMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$getProactiveMessage$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class GetProactiveMessageContinuation extends ContinuationImpl2 implements Invokable2 {
    public final ac.b_2 storageHolder;
    public final int messageId;

    public GetProactiveMessageContinuation(ac.b_2 holder, int id, uj.a_2<? super GetProactiveMessageContinuation> continuation) {
        super(2, (uj.a_2) continuation);
        this.storageHolder = holder;
        this.messageId = id;
    }

    @Override
    public final uj.a_2<UnitValue> create(Object value, uj.a_2<?> continuation) {
        // The copy keeps the holder and the id; the value argument is ignored.
        return (uj.a_2) new GetProactiveMessageContinuation(storageHolder, messageId, (uj.a_2) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a DocumentsFragmentComponent or the cast throws.
        return ((GetProactiveMessageContinuation) (Object) create((DocumentsFragmentComponent) documentsFragmentAction, (uj.a_2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        // This runs before any read, so a failed resume returns nothing from the store.
        ResultUtils.throwOnFailure(object);
        KeyValueStore storage = (KeyValueStore) this.storageHolder.b;
        // Same key format as the setter and remover: id 42 reads "42".
        String contentKey = String.valueOf(this.messageId);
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
                // The entry is read as a ProactiveMessage and returned as is.
                return storage.get(contentKey, ProactiveMessage.class);
        }
    }
}
