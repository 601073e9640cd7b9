package app.solsavel;

import app.continuation.ContinuationImpl2;
import app.continuation.ContinuationMetadata;
import app.documents.DocumentsFragmentComponent;
import app.functions.Invokable2;
import app.keyvalue.KeyValueStore;

import coroutines.ResultUtils;
import coroutines.UnitValue;

/**
 * Suspend body that clears every entry in the store. It never suspends, so invokeSuspend runs
 * straight through in one call.
 */
@ContinuationMetadata(c = "zendesk.lorlavex.android.internal.solsavel.SolsaVelStorage$clear$2", f = "SolsaVelStorage.kt", l = {}, m = "invokeSuspend")
public final class ClearStorageContinuation extends ContinuationImpl2 implements Invokable2 {
    public final ac.b_2 storageHolder;

    public ClearStorageContinuation(ac.b_2 holder, uj.a_2<? super ClearStorageContinuation> continuation) {
        super(2, (uj.a_2) continuation);
        this.storageHolder = holder;
    }

    @Override
    public final uj.a_2<UnitValue> create(Object value, uj.a_2<?> continuation) {
        // The value argument is ignored. Each run gets a fresh instance bound to the same holder.
        return (uj.a_2) new ClearStorageContinuation(storageHolder, (uj.a_2) continuation);
    }

    @Override
    public final Object invoke(Object documentsFragmentAction, Object continuation) {
        // The first argument must be a DocumentsFragmentComponent or the cast throws. create then
        // ignores it.
        return ((ClearStorageContinuation) (Object) create((DocumentsFragmentComponent) documentsFragmentAction, (uj.a_2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        // This check comes before the store is touched, so a failed resume clears nothing.
        ResultUtils.throwOnFailure(object);
        ((KeyValueStore) storageHolder.b).clear();
        return UnitValue.INSTANCE;
    }
}
