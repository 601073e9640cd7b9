/*
 * Rx consumer that ignores the emitted value; on each emission it navigates from the fragment to
 * the delete-invoice dialog, passing the bill captured at construction.
 */
package app.ui;

import androidx.navigation.NavController;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.lite.ui.fragment.InvoiceDialogDirections;
import com.torvifen.cassanova.lite.ui.fragment.InvoiceFragment;

public final class BillNavigationConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final InvoiceFragment fragment;
    public final Bill bill;

    public BillNavigationConsumer(InvoiceFragment invoiceFragment, Bill bill) {
        this.fragment = invoiceFragment;
        this.bill = bill;
    }

    @Override
    public final void accept(Object obj) {
        NavController navController = this.fragment.getNavController();
        // The bill is fixed when the consumer is built, so every emission opens the dialog for
        // that same bill.
        navController.navigate(new InvoiceDialogDirections.ToDeleteInvoiceDialog(this.bill));
    }
}
