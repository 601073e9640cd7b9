package app.ui;

import android.content.DialogInterface;

import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final BillPaymentsInvoiceFragment fragment;

    public ConfirmDialogListener(BillPaymentsInvoiceFragment billPaymentsInvoiceFragment) {
        this.fragment = billPaymentsInvoiceFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The load call and its subscribe run first. Dismiss happens only after they return
        // without throwing.
        this.fragment.loadInvoice(false).subscribe();
        dialogInterface.dismiss();
    }
}
