package app.ui;

import android.content.DialogInterface;

import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;

import kotlin.reflect.KProperty;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final BillPaymentsInvoiceFragment fragment;

    public ConfirmDialogListener(BillPaymentsInvoiceFragment billPaymentsInvoiceFragment) {
        this.fragment = billPaymentsInvoiceFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        KProperty<Object>[] kPropertyArr = BillPaymentsInvoiceFragment.bindingProperties;
        // The load call and .o() run first. Dismiss happens only after they return without
        // throwing.
        this.fragment.loadInvoice(false).o();
        dialogInterface.dismiss();
    }
}
