/*
 * Sets the selected flag of one credit-note receipt item and publishes a new state. call reads the
 * current value of the view model's credit note subject. When a value exists, it emits a copy
 * whose item list carries the change, so observers of the subject see it.
 */
package app.billing;

import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel;

import useractions.UserActionHolder;
import app.state.StateHolder;
import kotlin.collections.CollectionsKt;
import coroutines.UnitValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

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
        final UserActionHolder holder = viewModel.getCreditNoteSubject();
        final CreditNoteOnReceiptModel state = (CreditNoteOnReceiptModel) holder.subject.getValue();
        if (state!=null) {
            // The items are copied into a new mutable list, so the emitted state holds a distinct
            // list. index must be within that list, or get throws IndexOutOfBoundsException.
            final ArrayList items = (ArrayList) CollectionsKt.toMutableList((Collection) state.getItems());
            ((BillItemState)items.get(index)).selected=selected;
            // Every other field is passed through unchanged, so only the item list differs. A null
            // state emits nothing.
            final CreditNoteOnReceiptModel newState = state.copy(state.getReceiptNumber(), items, state.getNumber(), state.getHintNumber(), state.getDocumentNumberingModel(), state.getDocumentNumberingDescription(), state.getCreditNoteBill());
            holder.subject.onNext(newState);
        }
        return UnitValue.INSTANCE;
    }
}
