package app.billing;

import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel;

import state.StateHolder;
import coroutines.UnitValue;

import java.util.concurrent.Callable;

/**
 * Sets the numbering type on the current model in prefixSubject, keeping its other values.
 */
public final class DocumentNumberingUpdate implements Callable {
    public final DocumentNumberingViewModel viewModel;
    public final DocumentNumberingType numbering;

    public DocumentNumberingUpdate(DocumentNumberingViewModel viewModel, DocumentNumberingType numbering) {
        this.viewModel = viewModel;
        this.numbering = numbering;
    }

    @Override
    public final Object call() {
        StateHolder<DocumentNumberingTypeModel> subject = this.viewModel.prefixSubject;
        DocumentNumberingTypeModel current = subject.getValue();
        // Without a current model nothing is emitted.
        if (current == null) {
            return UnitValue.INSTANCE;
        } else {
            // Emits only on an actual change, so setting the same type twice does not notify
            // observers again.
            if (((DocumentNumberingTypeModel)current).numberingType != this.numbering) {
                subject.emit(DocumentNumberingTypeModel.copy$default((DocumentNumberingTypeModel)current, (String)null, this.numbering, 1));
            }
            return UnitValue.INSTANCE;
        }
    }
}
