package app.worker.tasks;

import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;

import com.torvifen.cassanova.lite.ui.worker.SyncWorker;

import payments.network.SyncFunction;

import kotlin.jvm.functions.Function1;

/**
 * Attaches an observer to the work infos of every job tagged SYNC_WORKER, which keeps
 * SyncWorker.syncState current (SyncFunction kind 2). Each SyncWorker posts one on creation.
 */
public final class SyncWorkerObserver implements Runnable {

    /** The WorkManager whose SYNC_WORKER infos are observed; runs happen on the main looper. */
    private static WorkManager observed;

    public final SyncWorker syncWorker;

    public SyncWorkerObserver(SyncWorker syncWorker) {
        this.syncWorker = syncWorker;
    }

    @Override
    public final void run() {
        WorkManager instance = WorkManager.getInstance(this.syncWorker.getApplicationContext());
        if (instance == observed) {
            return;
        }
        observed = instance;
        LiveData workInfosByTagLiveData = instance.getWorkInfosByTagLiveData("SYNC_WORKER");
        SyncFunction syncFunction = new SyncFunction(2);
        // observeForever has no lifecycle owner, so the observer stays registered until removed;
        // only the first run for a WorkManager adds it.
        workInfosByTagLiveData.observeForever(new com.torvifen.cassanova.lite.ui.worker.SyncWorkerObserver((Function1) syncFunction));
    }
}
