package androidx.room;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import androidx.work.ListenableFutureKt;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.concurrent.atomic.AtomicBoolean;

import zendesk.ui.android.conversation.composer.MessageComposerView;

/**
 * Kinds R8 merged into androidx.room.DepartmentRepository besides kind 4: Room, WorkManager and
 * Material internals under R8 names and the messaging SDK's composer. Nothing in this build
 * constructs them. Kept out of the build.
 *
 * Kind selects one of six actions and fixes the type target must have.
 */
public final class DepartmentRepositoryUncalledCases implements Runnable {
    public final int kind;

    public final Object target;

    public DepartmentRepositoryUncalledCases(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.k((QueryInterceptorDatabase) target);
                return;
            case 1:
                ListenableFutureKt.c((AtomicBoolean) target);
                return;
            case 2:
                DelayMetCommandHandler.b((DelayMetCommandHandler) target);
                return;
            case 3:
                BottomAppBar.a((View) target);
                return;
            default:
                View button = (ImageButton) target;
                int stable = MessageComposerView.$stable;
                // Fades to full opacity after 100 ms over 200 ms, finishing 300 ms after start.
                button.animate().alpha(1.0f).setStartDelay(100L).setDuration(200L).setInterpolator(new LinearInterpolator()).start();
                return;
        }
    }
}
