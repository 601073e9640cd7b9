package androidx.room;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import androidx.work.ListenableFutureKt;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.torvifen.cassanova.sync.repository.SyncRepository;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import zendesk.ui.android.conversation.composer.MessageComposerView;

/**
 * Kind selects one of six actions and fixes the type target must have.
 */
public final class DepartmentRepository implements Runnable {
    public final int kind;

    public final Object target;

    public DepartmentRepository(Object target, int kind) {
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
            case 4:
                // Tasks run in list order on the calling thread; an exception from one skips the
                // rest, and an empty list does nothing.
                for (SyncRepository.SyncTask task : (ArrayList<SyncRepository.SyncTask>) target) {
                    task.run();
                }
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
