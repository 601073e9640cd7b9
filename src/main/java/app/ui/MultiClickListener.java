package app.ui;

import android.view.View;

import com.torvifen.cassanova.lite.ui.dialog.CameraDialog;

import app.callbacks2.DispatchingCallback;
import app.ui.adapter.PaymentViewHolder;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import zendesk.ui.android.conversation.header.ConversationHeaderView;

/**
 * Kind 0 means the target is a BillPaymentsReceiptFragment, kind 1 a Function0, and any other kind
 * a PaymentViewHolder.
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
                KProperty<Object>[] kPropertyArr = BillPaymentsReceiptFragment.delegatedProperties;
                DispatchingCallback dispatchingCallback = new DispatchingCallback(billPaymentsReceiptFragment, 3);
                // The camera dialog goes into the child fragment manager under a fixed tag, so it
                // can be found again by that tag.
                new CameraDialog(dispatchingCallback).show(billPaymentsReceiptFragment.getChildFragmentManager(), "CAMERA_DIALOG_TAG");
                return;
            case 1:
                Function0 function0 = (Function0) obj;
                int i2 = ConversationHeaderView.$stable;
                function0.invoke();
                return;
            default:
                ((PaymentViewHolder) obj).onCancel.invoke();
                return;
        }
    }
}
