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
public final class DeleteClickListener implements Callable {
    public final int kind;
    public final ViewModel viewModel;
    public final Object payload;

    public DeleteClickListener(final ViewModel viewModel, final Object payload, final int kind) {
        super();
        this.kind=kind;
        this.viewModel=viewModel;
        this.payload=payload;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    final BillPaymentsReceiptViewModel receiptViewModel = (BillPaymentsReceiptViewModel) viewModel;
                    final Bill bill = (Bill) this.payload;
                    final BillPaymentsReceiptModel receiptState = receiptViewModel.receiptSubject.getState();
                    if (receiptState != null) {
                        final String taxCode = receiptState.taxCode;
                        // a tax code, when given, must have 16 characters
                        if (taxCode != null && taxCode.length() != 16) {
                            return TaxCodeResult.InvalidTaxCode.INSTANCE;
                        }
                        bill.setLotteryCode(receiptState.lotteryCode);
                        bill.setTaxCode(taxCode);
                        return new TaxCodeResult.TaxCodeResultSuccess(bill);
                    }
                    // Without a receipt state there is nothing to copy, so the bill is left
                    // unchanged.
                    return TaxCodeResult.InvalidBill.INSTANCE;
                }
            default:
                {
                    final DocumentsSettingsViewModel settingsViewModel = (DocumentsSettingsViewModel) viewModel;
                    final CaseDispatcher update = (CaseDispatcher) this.payload;
                    final UserActionHolder holder = settingsViewModel.settingsSubject;
                    final StorageHandle storageHandle = settingsViewModel.storageHandle;
                    final DocumentSettingsState state = (DocumentSettingsState) ((StateHolder) holder.subject).getState();
                    List output;
                    if (state != null) {
                        // The updated state feeds only the saved settings. The holder keeps its
                        // previous state.
                        final DocumentSettingsState newState = (DocumentSettingsState) update.invoke(state);
                        final PrinterInfo invoicePrinter = newState.invoicePrinter;
                        final PrinterInfo receiptPrinter = newState.receiptPrinter;
                        // A receipt printer is required. Without one, nothing is saved.
                        if (receiptPrinter == null) {
                            output = DaoMappers.singletonListOf(DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER);
                        } else {
                            try {
                                final ReceiptDocumentSettingsImpl receiptSettings = new ReceiptDocumentSettingsImpl();
                                receiptSettings.setIdPrinter(receiptPrinter.id);
                                receiptSettings.setPrintVatIntoReceipt(newState.printVatIntoReceipt);
                                receiptSettings.setCourtesySentence(newState.courtesySentence);
                                storageHandle.saveReceiptDocumentSettings(receiptSettings);
                                // The invoice printer is optional. When it is absent, invoice
                                // settings are not written.
                                if (invoicePrinter != null) {
                                    final InvoiceDocumentSettingsImpl invoiceSettings = new InvoiceDocumentSettingsImpl();
                                    invoiceSettings.setIdPrinter(invoicePrinter.id);
                                    storageHandle.saveInvoiceDocumentSettings(invoiceSettings);
                                }
                            } catch (final Throwable vExc) {
                                return DaoMappers.singletonListOf(DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER);
                            }
                            // An empty error list means the save succeeded.
                            output = EmptyList.INSTANCE;
                        }
                    } else {
                        // A missing state is reported with the same missing receipt printer error.
                        output = DaoMappers.singletonListOf(DocumentsSettingsViewModel.SettingsError.MISSING_DEFAULT_RECEIPT_PRINTER);
                    }
                    return output;
                }
        }
    }
}
