package app.ui;

import androidx.navigation.NavController;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.lite.ui.fragment.InvoiceDialogDirections;
import com.torvifen.cassanova.lite.ui.fragment.InvoiceFragment;

/**
 * Every emission opens the delete-invoice dialog for the bill captured at construction. The
 * emitted value is ignored.
 */
public final class BillNavigationConsumer implements ni.d {
    public final InvoiceFragment fragment;
    public final Bill bill;

    public BillNavigationConsumer(InvoiceFragment invoiceFragment, Bill bill) {
        this.fragment = invoiceFragment;
        this.bill = bill;
    }

    @Override // ni.d
    public final void accept(Object obj) {
        NavController navController = (NavController) this.fragment.lazyBinding.getValue();
        navController.navigate(new InvoiceDialogDirections.ToDeleteInvoiceDialog(this.bill));
    }
}
