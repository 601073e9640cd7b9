package com.torvifen.cassanova.lite.ui.worker

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.hilt.work.HiltWorker
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.torvifen.cassanova.lite.repository.LicenseRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Single
import java.util.Date
import useractions.LicenseStatus

@HiltWorker
class LicenseWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val licenseRepo: LicenseRepository
) : RxWorker(appContext, workerParams) {

    init {
        // Each new worker instance clears the shared result. The clear is queued on the main
        // looper, so it runs after construction, not during it.
        Handler(Looper.getMainLooper()).post {
            resultSubject.postValue(null)
        }
    }

    companion object {
        /**
         * One holder in the companion object, shared by every LicenseWorker instance.
         */
        val resultSubject = MutableLiveData<LicenseResult?>()
    }

    /**
     * If the tag's LiveData has no value yet, the running-check is false and a fresh license check
     * starts.
     */
    override fun createWork(): Single<Result> {
        // Another license check is already running: report OK instead of starting a new one
        if (WorkManager.getInstance(appContext).getWorkInfosByTagLiveData("LICENSE_WORKER").value?.any { it.state == WorkInfo.State.RUNNING } == true) {
            // An epoch date and a null expiry mark this as a placeholder OK result, not a real
            // check.
            return Single.just(Result.success(LicenseResult(Date(0), LicenseStatus.OK, null).toData()))
        }
        return Single.fromCallable(licenseRepo::updateSessionInfo)
            .map { (status, expireDate) -> LicenseResult(Date(), status, expireDate) }
            // The latest result is handed to the screens that show the license dialogs, through the
            // main looper after this worker's clear, so the clear never wipes it.
            .doOnSuccess { Handler(Looper.getMainLooper()).post { resultSubject.postValue(it) } }
            .map { result: LicenseResult ->
                Result.success(result.toData())
            }
    }

    data class LicenseResult(
        val date: Date,
        val status: LicenseStatus,
        val expireDate: Date?
    ) {
        /**
         * Date is stored as epoch milliseconds and status as its toString(). A null expiry is
         * stored as a null value.
         */
        fun toData(): Data = workDataOf(
            "KEY_DATE" to date.time,
            "KEY_STATUS" to status.toString(),
            "KEY_EXPIRE_DATE" to expireDate?.time
        )

        /**
         * The dialog this result asks for: an expired device or license blocks the app; any other
         * status asks for none.
         */
        val dialogTag: String?
            get() = when (status) {
                LicenseStatus.DEVICE_EXPIRED -> "DeviceExpiredDialog"
                LicenseStatus.EXPIRED -> "LicenseExpiredDialog"
                else -> null
            }

        companion object
    }

}
