/*
 * Saves a settings screen's document settings. It reads the screen's current state, applies the
 * update function passed as payload, and writes receipt settings through the screen's
 * StorageHandle. Invoice settings are also written when an invoice printer is chosen. The result
 * is a list of settings errors, empty on success. A missing state, a missing receipt printer, or
 * any failure while saving each yields the single MISSING_DEFAULT_RECEIPT_PRINTER error. The
 * switch has only a default branch, so every kind takes this path.
 */
package app.billing;

import androidx.lifecycle.ViewModel;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel;
import com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel;
import com.torvifen.cassanova.lite.viewmodel.TaxCodeResult;
import com.torvifen.cassanova.storage.StorageHandle;

import app.callbacks2.CaseDispatcher;
import useractions.UserActionHolder;
import app.selection.DaoMappers;
import app.state.StateHolder;
import collections.EmptyList;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * kind 0 validates the receipt's tax code and copies it and the lottery code onto the bill. Any
 * other value applies a settings update and saves the document settings. Results and errors are
 * returned as values, never thrown.
 */
// Kinds R8 merged into DeleteClickListener besides kind 0 (the receipt's tax code check, which
// app.callbacks.UiCallbackHandler kind 2 runs): the documents settings save, which no file constructs
// (DocumentsSettingsViewModel saves its settings itself). Kept out of the build.
public final class DeleteClickListenerUncalledCases implements Callable {
    /**
     * kind is stored, but since the switch has only a default branch it does not change what call
     * does.
     */
    public final int kind;
    public final ViewModel viewModel;
    /**
     * payload is cast to a CaseDispatcher outside the try block, so a payload of another type
     * throws ClassCastException instead of returning an error list.
     */
    public final Object payload;

    public DeleteClickListenerUncalledCases(final ViewModel viewModel, final Object payload, final int kind) {
        super();
        this.kind=kind;
        this.viewModel=viewModel;
        this.payload=payload;
    }

    @Override
    public final Object call() {
        switch (kind) {
            default:
                {
                    final DocumentsSettingsViewModel settingsViewModel = (DocumentsSettingsViewModel) viewModel;
                    final CaseDispatcher update = (CaseDispatcher) this.payload;
                    final UserActionHolder holder = settingsViewModel.settingsSubject;
                    final StorageHandle storageHandle = settingsViewModel.storageHandle;
                    // The state is read from the holder's subject each time call runs. When it is
                    // null, no update is applied and nothing is saved.
                    final DocumentSettingsState state = (DocumentSettingsState) ((StateHolder) holder.subject).getState();
                    List output;
                    if (state != null) {
                        // The update runs on the current state, and its result is what gets saved.
                        // The state held by the subject is not replaced here.
                        final DocumentSettingsState newState = (DocumentSettingsState) update.invoke(state);
                        final PrinterInfo invoicePrinter = newState.invoicePrinter;
                        final PrinterInfo receiptPrinter = newState.receiptPrinter;
                        // A receipt printer is required, and without one nothing is saved. A
                        // missing invoice printer only skips the invoice settings.
                        if (receiptPrinter == null) {
                            output = DaoMappers.singletonListOf(DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER);
                        } else {
                            try {
                                final ReceiptDocumentSettingsImpl receiptSettings = new ReceiptDocumentSettingsImpl();
                                receiptSettings.setIdPrinter(receiptPrinter.id);
                                receiptSettings.setPrintVatIntoReceipt(newState.printVatIntoReceipt);
                                receiptSettings.setCourtesySentence(newState.courtesySentence);
                                // Receipt settings are saved before invoice settings. If the
                                // invoice save then fails, the receipt settings stay written even
                                // though an error list is returned.
                                storageHandle.saveReceiptDocumentSettings(receiptSettings);
                                if (invoicePrinter != null) {
                                    final InvoiceDocumentSettingsImpl invoiceSettings = new InvoiceDocumentSettingsImpl();
                                    invoiceSettings.setIdPrinter(invoicePrinter.id);
                                    storageHandle.saveInvoiceDocumentSettings(invoiceSettings);
                                }
                            } catch (final Throwable vExc) {
                                // A failure in either save is returned as the same missing-printer
                                // error rather than thrown.
                                return DaoMappers.singletonListOf(DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER);
                            }
                            // An empty list means every save completed without an exception.
                            output = EmptyList.INSTANCE;
                        }
                    } else {
                        output = DaoMappers.singletonListOf(DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER);
                    }
                    return output;
                }
        }
    }
}
