/*
 * Saves a bill through the invoice view model's storage handle, then tells in-process listeners
 * that bills changed by sending a local broadcast. Any Throwable from either step yields FALSE
 * instead of propagating. TRUE means both steps finished.
 */
package app.billing;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.lite.viewmodel.InvoiceViewModel;

import java.util.concurrent.Callable;

public final class BillChangeBroadcaster implements Callable<Boolean> {
    public final InvoiceViewModel viewModel;
    public final Bill bill;

    public BillChangeBroadcaster(final InvoiceViewModel viewModel, final Bill bill) {
        super();
        this.viewModel=viewModel;
        this.bill=bill;
    }

    @Override
    public final Boolean call() {
        final InvoiceViewModel invoiceViewModel = viewModel;
        final Bill changedBill = this.bill;
        try {
            invoiceViewModel.getStorageHandle().saveBill(changedBill, null, null, null);
            final Intent intent = new Intent("com.torvifen.cassanova.action.BILL_CHANGES");
            // The broadcast is sent only after saveBill returns, so listeners never hear of a save
            // that threw. LocalBroadcastManager delivers within this app only.
            LocalBroadcastManager.getInstance(invoiceViewModel.getApplication()).sendBroadcast(intent);
            return Boolean.TRUE;
        } catch (final Throwable vExc) {
            return Boolean.FALSE;
        }
    }
}
