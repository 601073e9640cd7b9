package com.torvifen.cassanova.lite.ui.worker

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.hilt.work.HiltWorker
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torvifen.cassanova.sync.repository.SyncRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import sync.SyncState
import app.worker.tasks.SyncWorkerTask

@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val syncRepo: SyncRepository
) : RxWorker(appContext, workerParams) {

    init {
        // Each new worker instance clears the shared state, queued on the main looper rather than
        // done during construction.
        Handler(Looper.getMainLooper()).post {
            resultSubject.postValue(null)
        }
        // The sync status (syncState) follows the work infos of the SYNC_WORKER jobs.
        Handler(Looper.getMainLooper()).post(app.worker.tasks.SyncWorkerObserver(this))
    }

    companion object {
        /**
         * Shared by every SyncWorker instance.
         */
        val resultSubject = MutableLiveData<SyncState?>()

        /** The running flag and last HTTP code, kept current from the workers' infos. */
        val syncState: BehaviorSubject<SyncState> = BehaviorSubject.create()

        fun enqueueOneTime(context: Application) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val work = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                .setConstraints(constraints)
                .addTag("SYNC_WORKER")
                .build()
            // With KEEP, a request made while this unique work is pending or running is dropped.
            // The work runs only with a connected network.
            WorkManager.getInstance(context).enqueueUniqueWork("SYNC_WORKER_ONE_TIME", ExistingWorkPolicy.KEEP, work)
        }
    }

    /**
     * Reads the current work infos of the tag and reports idle when none of them but this worker
     * itself (which calls it while running) is running.
     */
    fun isIdle(): Boolean = WorkManager.getInstance(appContext).getWorkInfosByTag("SYNC_WORKER").get().any { it.state == WorkInfo.State.RUNNING && it.id != id } != true

    /**
     * Runs the sync (SyncWorkerTask's kind 0): its output carries the HTTP code and the time of
     * the sync as KEY_HTTP_CODE and KEY_DATE, which the sync status reads.
     */
    override fun createWork(): Single<Result> = Single.fromCallable(SyncWorkerTask(this, 0))
        .map { it as Result }

    class SyncStatus(
        val date: Date?,
        val count: Int
    ) {
        companion object
    }
}
