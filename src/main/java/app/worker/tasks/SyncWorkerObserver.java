package app.worker.tasks;

import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;

import com.torvifen.cassanova.lite.ui.worker.SyncWorker;

import payments.network.SyncFunction;

/**
 * Attaches an observer to the work infos of every job tagged SYNC_WORKER.
 */
public final class SyncWorkerObserver implements Runnable {

    public final SyncWorker syncWorker;

    public SyncWorkerObserver(SyncWorker syncWorker) {
        this.syncWorker = syncWorker;
    }

    @Override
    public final void run() {
        SyncWorker.SyncWorkerCompanion syncWorkerCompanion = SyncWorker.Companion;
        WorkManager instance = WorkManager.Companion.getInstance(this.syncWorker.context);
        LiveData workInfosByTagLiveData = instance.getWorkInfosByTagLiveData("SYNC_WORKER");
        SyncFunction syncFunction = new SyncFunction(2);
        // observeForever has no lifecycle owner, so the observer stays registered until removed;
        // each run adds another.
        workInfosByTagLiveData.observeForever(new SyncWorker.ObserverAdapter(syncFunction));
    }
}
