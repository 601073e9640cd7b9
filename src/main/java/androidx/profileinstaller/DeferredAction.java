/*
 * Runnable that does one deferred action picked by kind: kind 0 passes a Context target to
 * ProfileInstallerInitializer.b, and any other kind makes the b view of a MessageReceiptView
 * target send an accessibility event.
 */
package androidx.profileinstaller;

import android.content.Context;

import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class DeferredAction implements Runnable {
    public final int kind;

    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                ProfileInstallerInitializer.b(context);
                return;
            default:
                ((MessageReceiptView) this.target).b.sendAccessibilityEvent(8);
                return;
        }
    }
}
