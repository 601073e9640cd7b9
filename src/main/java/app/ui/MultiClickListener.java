package app.ui;

import android.view.View;

import com.torvifen.cassanova.lite.ui.dialog.CameraDialog;

import app.callbacks2.DispatchingCallback;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 means the target is a BillPaymentsReceiptFragment, kind 1 a Function0, and any other kind
 * a PaymentViewHolder. Kind 0 is the kind a file constructs; the others are kept out in
 * MultiClickListenerUncalledCases.java.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BillPaymentsReceiptFragment billPaymentsReceiptFragment = (BillPaymentsReceiptFragment) obj;
                DispatchingCallback dispatchingCallback = new DispatchingCallback(billPaymentsReceiptFragment, 3);
                // The camera dialog goes into the child fragment manager under a fixed tag, so it
                // can be found again by that tag.
                new CameraDialog((Function1) dispatchingCallback).show(billPaymentsReceiptFragment.getChildFragmentManager(), "CAMERA_DIALOG_TAG");
                return;
            default:
                throw new IllegalArgumentException("no kind " + i);
        }
    }
}
