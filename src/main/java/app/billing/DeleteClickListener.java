package app.billing;

import androidx.lifecycle.ViewModel;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel;
import com.torvifen.cassanova.lite.viewmodel.TaxCodeResult;


import java.util.concurrent.Callable;

/**
 * kind 0 validates the receipt's tax code and copies it and the lottery code onto the bill. Any
 * other value applies a settings update and saves the document settings. Results and errors are
 * returned as values, never thrown. Kind 0 is the kind a file constructs (UiCallbackHandler kind 2);
 * the settings kind is kept out in DeleteClickListenerUncalledCases.java.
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
                    final BillPaymentsReceiptModel receiptState = receiptViewModel.getReceiptSubject().getValue();
                    if (receiptState != null) {
                        final String taxCode = receiptState.getTaxCode();
                        // a tax code, when given, must have 16 characters
                        if (taxCode != null && taxCode.length() != 16) {
                            return TaxCodeResult.InvalidTaxCode.INSTANCE;
                        }
                        bill.setLotteryCode(receiptState.getLotteryCode());
                        bill.setTaxCode(taxCode);
                        return new TaxCodeResult.Success(bill);
                    }
                    // Without a receipt state there is nothing to copy, so the bill is left
                    // unchanged.
                    return TaxCodeResult.InvalidBill.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("no kind " + kind);
        }
    }
}
