/*
 * Runnable that passes a QueryInterceptorStatement to QueryInterceptorStatement.g for kind 0, and
 * for any other kind moves accessibility and touch focus to a LinearLayout target.
 */
package androidx.room;

import android.view.View;
import android.widget.LinearLayout;

public final class CachedResponseHolder implements Runnable {
    public final int kind;

    public final Object target;

    public CachedResponseHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorStatement.g((QueryInterceptorStatement) this.target);
                return;
            default:
                View linearLayout = (LinearLayout) this.target;
                // Type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, and the event is sent before
                // focus is requested from touch.
                linearLayout.sendAccessibilityEvent(8);
                linearLayout.requestFocusFromTouch();
                return;
        }
    }
}
