/*
 * Runnable whose kind picks the action: kind 0 passes target to ComputableLiveData.a, kind 1 to
 * QueryInterceptorStatement.f, and any other kind fades the target ImageButton out.
 */
package androidx.lifecycle;

import android.view.View;
import android.widget.ImageButton;

import androidx.room.QueryInterceptorStatement;

import zendesk.ui.android.conversation.composer.MessageComposerView;

public final class ViewFadeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewFadeRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ComputableLiveData.a((ComputableLiveData) obj);
                return;
            case 1:
                QueryInterceptorStatement.f((QueryInterceptorStatement) obj);
                return;
            // Any kind other than 0 or 1 needs an ImageButton target, or the cast throws
            // ClassCastException.
            default:
                View view = (ImageButton) obj;
                int i2 = MessageComposerView.$stable;
                // Takes alpha to 0 over 200 ms; the view keeps its visibility and layout space and
                // only becomes transparent.
                view.animate().alpha(0.0f).setDuration(200L).start();
                return;
        }
    }
}
