/*
 * On click, passes the bill of the captured ReceiptRow to the InvoiceViewHolder's
 * invoice-selection callback; getBill runs at click time.
 */
package app.ui.adapter;

import android.view.View;

import app.billing.ReceiptRow;

public final class ProductClickListener implements View.OnClickListener {
    public final InvoiceViewHolder holder;
    public final ReceiptRow row;

    public ProductClickListener(InvoiceViewHolder holder, ReceiptRow row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public final void onClick(View v) {
        this.holder.onInvoiceSelected.invoke(this.row.getBill());
    }
}
