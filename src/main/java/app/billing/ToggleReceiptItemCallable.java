package app.billing;

import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel;

import useractions.UserActionHolder;
import app.state.StateHolder;
import kotlin.collections.CollectionsKt;
import coroutines.UnitValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Sets one receipt line as selected or unselected, then publishes a new state built from a copied
 * item list.
 */
public final class ToggleReceiptItemCallable implements Callable {
    public final CreditNoteOnReceiptViewModel viewModel;
    public final int index;
    public final boolean selected;

    public ToggleReceiptItemCallable(final CreditNoteOnReceiptViewModel viewModel, final int index, final boolean selected) {
        this.viewModel=viewModel;
        this.index=index;
        this.selected=selected;
    }

    @Override
    public final Object call() {
        final UserActionHolder holder = viewModel.creditNoteSubject;
        final CreditNoteOnReceiptModel state = (CreditNoteOnReceiptModel) ((StateHolder)holder.subject).getState();
        if (state!=null) {
            final ArrayList items = (ArrayList) CollectionsKt.toMutableList((Collection) state.items);
            ((BillItemState)items.get(index)).selected=selected;
            final CreditNoteOnReceiptModel newState = CreditNoteOnReceiptModel.copy(state, items, null, 0L, null, null, 125);
            ((StateHolder)holder.subject).setState(newState);
        }
        // If there is no current state, nothing changes. The result is Unit in every case.
        return UnitValue.INSTANCE;
    }
}
