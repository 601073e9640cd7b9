/*
 * Runnable with six actions chosen by kind, each needing its own target type: kind 0 passes a
 * QueryInterceptorDatabase to QueryInterceptorDatabase.e, kind 1 passes a View to the material
 * datepicker's d.b, and kind 2 passes a MaterialTimePicker to MaterialTimePicker.e. Kind 3 acts on
 * the CameraPreview that encloses a CameraPreview$c, kind 4 makes a ConnectionBannerView visible,
 * and any other kind passes a ConversationsListView to ConversationsListView.b.
 */
package androidx.room;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CameraPreview$c;

import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView;
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;

public final class RetryOnFailureContinuation implements Runnable {
    public final int kind;

    public final Object target;

    public RetryOnFailureContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) target);
                return;
            case 1:
                com.google.android.material.datepicker.d.b((View) target);
                return;
            case 2:
                MaterialTimePicker.e((MaterialTimePicker) target);
                return;
            case 3:
                // The call receives the outer CameraPreview through this$0, not the
                // CameraPreview$c target itself.
                CameraPreview.a(((CameraPreview$c) target).this$0);
                return;
            case 4:
                View view = (ConnectionBannerView) target;
                int stable = ConnectionBannerView.$stable;
                view.setVisibility(0);
                return;
            default:
                ConversationsListView.b((ConversationsListView) target);
                return;
        }
    }
}
