/*
 * Runnable that makes the image view visible and fades the View held in the receipt view's b field
 * from transparent to opaque over 300 milliseconds. The receipt position then decides whether that
 * View is shown at once.
 */
package app.receipt;

import android.view.View;
import android.widget.ImageView;

import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class ReceiptAnimationRunnable implements Runnable {
    public final ImageView imageView;
    public final MessageReceiptView receiptView;

    public ReceiptAnimationRunnable(ImageView imageView, MessageReceiptView messageReceiptView) {
        this.imageView = imageView;
        this.receiptView = messageReceiptView;
    }

    // Fades the receipt view in; while the message is still sending, the view's own handling takes over.
    @Override
    public final void run() {
        int i = MessageReceiptView.$stable;
        this.imageView.setVisibility(0);
        MessageReceiptView messageReceiptView = this.receiptView;
        View view = messageReceiptView.b;
        // Cancelling first stops a fade already running on this View, so it cannot keep going
        // alongside the new one.
        view.animate().cancel();
        view.setAlpha(0.0f);
        // Starts at alpha 0 and INVISIBLE (4), so the View stays hidden while the fade begins.
        view.setVisibility(4);
        view.animate().alpha(1.0f).setDuration(300L).withEndAction(new androidx.compose.ui.contentcapture.a_2(view, 3)).start();
        // Any position other than OUTBOUND_SENDING sets the View VISIBLE (0) right away, so the
        // fade is seen. The sending case leaves visibility to b().
        if (messageReceiptView.d_3.a.b != ReceiptPosition.OUTBOUND_SENDING) {
            view.setVisibility(0);
        } else {
            messageReceiptView.b();
        }
    }
}
