/*
 * Pushes the chosen document numbering type into the view model's prefix subject, keeping the
 * current description, and always returns the unit value.
 */
package app.billing;

import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import coroutines.UnitValue;

import java.util.concurrent.Callable;

public final class DocumentNumberingUpdate implements Callable {
    public final DocumentNumberingViewModel viewModel;
    public final DocumentNumberingType numbering;

    public DocumentNumberingUpdate(DocumentNumberingViewModel viewModel, DocumentNumberingType numbering) {
        this.viewModel = viewModel;
        this.numbering = numbering;
    }

    @Override
    public final Object call() {
        BehaviorSubject<DocumentNumberingTypeModel> subject = this.viewModel.getPrefixSubject();
        DocumentNumberingTypeModel current = subject.getValue();
        // With no current model nothing is emitted, since there is no description to copy.
        if (current == null) {
            return UnitValue.INSTANCE;
        } else {
            // Emitting only on a real change keeps subscribers from receiving a repeat value for
            // the same numbering.
            if (current.getDocumentNumberingType() != this.numbering) {
                subject.onNext(current.copy(current.getDescription(), this.numbering));
            }
            return UnitValue.INSTANCE;
        }
    }
}
