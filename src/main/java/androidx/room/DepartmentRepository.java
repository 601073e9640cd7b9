package androidx.room;

import com.torvifen.cassanova.sync.repository.SyncRepository;

import java.util.ArrayList;

/**
 * Kind selects one of six actions and fixes the type target must have. Only kind 4 (SyncRepository's
 * after-sync tasks) is built here; the others are in DepartmentRepositoryUncalledCases.java.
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
            case 4:
                // Tasks run in list order on the calling thread; an exception from one skips the
                // rest, and an empty list does nothing.
                for (SyncRepository.SyncTask task : (ArrayList<SyncRepository.SyncTask>) target) {
                    task.run();
                }
                return;
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }
}
