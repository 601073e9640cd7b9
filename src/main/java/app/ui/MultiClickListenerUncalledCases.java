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
// Kinds R8 merged into MultiClickListener besides kind 0 (BillPaymentsReceiptFragment's lottery code
// camera): the messaging SDK's conversation header and PaymentViewHolder's cancel, which no file
// constructs. Kept out of the build.
public final class MultiClickListenerUncalledCases implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListenerUncalledCases(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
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
