/*
 * Keeps a params folder under the app's files directory in step with the store, and applies a
 * theme read from it. createWork reads the current theme's style id and makes sure the folder
 * exists. When there is an id, it deletes every entry except the file matching that id. It then
 * runs the delete and download callables, and only a download that returns true leads on to
 * reading the parameters and calling applyTheme. Every path that raises no error ends in
 * Result.success.
 */
package com.torvifen.cassanova.lite.ui.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bugsnag.android.MultiTaskCallable
import com.torvifen.cassanova.lite.repository.ThemeRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.webkit.internal.CallableDispatcher
import app.payment2.DispatchCallable
import app.worker.tasks.DeleteParamsOrLoadCompanyInfoCallable
import app.worker.tasks.DownloadParamsCallable
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

@HiltWorker
class PaxStoreWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val themeRepository: ThemeRepository
) : RxWorker(appContext, workerParams) {

    companion object {
        /**
         * Enqueued as unique work with KEEP, so a request already pending or running under this
         * name stays and the new one is dropped. The work waits for a network connection.
         */
        fun enqueueOneTime(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val work = OneTimeWorkRequest.Builder(PaxStoreWorker::class.java)
                .setConstraints(constraints)
                .addTag("PAX_STORE_WORKER")
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork("PAX_WORKER_ONE_TIME", ExistingWorkPolicy.KEEP, work)
        }
    }

    /**
     * The style id becomes a Message, so id 7 gives Message("7"); a missing theme or id gives
     * Empty.
     */
    override fun createWork(): Single<Result> =
        Single.fromCallable { themeRepository.theme?.styleId?.let { PaxStoreOutcome.Message(it.toString()) } ?: PaxStoreOutcome.Empty }
            .doOnSuccess { _: PaxStoreOutcome ->
                val directory = File(getParamsDirectory())
                if (!directory.exists()) directory.mkdirs()
            }
            .doOnSuccess { outcome: PaxStoreOutcome ->
                if (outcome is PaxStoreOutcome.Message) {
                    // With style id 7, a file named theme7 is kept and the others are deleted.
                    // When no file matches, the path is null and every entry is deleted.
                    val filePath = findFilePath(outcome.message)
                    // Subfolders are removed with their contents; an unreadable folder lists null
                    // and nothing is deleted.
                    File(getParamsDirectory()).listFiles()?.filter { file -> file.path != filePath }?.forEach { file -> deleteRecursively(file) }
                }
            }
            // The params folder is then deleted (DispatchLambda case 10) and the store's
            // parameters downloaded into it (DownloadParamsCallable kind 0).
            .flatMap { _: PaxStoreOutcome ->
                Completable.fromCallable(DeleteParamsOrLoadCompanyInfoCallable(this, 0))
                    .andThen(Single.fromCallable(DownloadParamsCallable(this, 0)))
            }
            // Only a downloaded file is unzipped and its CUSTOM_ID read (DispatchingFunction1
            // case 9); a failed download still ends in success.
            .flatMap { downloaded: Any ->
                if (downloaded == true) {
                    // Only a Boolean true takes this branch; false, null or any other value goes
                    // straight to success.
                    Single.fromCallable(MultiTaskCallable(this, 1))
                        .flatMap { _: Any? -> Single.fromCallable(CallableDispatcher(this, 2)) }
                        .flatMap { outcome: Any? -> applyTheme(outcome as PaxStoreOutcome) }
                } else {
                    Single.just(Unit)
                }
            }
            .map { _: Any -> Result.success() }

    //<editor-fold desc="PaxStoreWorker Methods">

    fun getParamsDirectory(): String = "${appContext.filesDir.path}/params/"

    /**
     * Names are matched on their ending without regard to case, so theme17 also matches 7; the
     * first match in listing order wins.
     */
    fun findFilePath(name: String): String? = File(getParamsDirectory()).listFiles()?.firstOrNull { it.isFile && it.name.endsWith(name, ignoreCase = true) }?.path

    /**
     * A CUSTOM_ID read from the parameters names the theme to select (ActionHandler case 12); an
     * empty one passes null. Errors of the selection are dropped, as its Outcome wrapper did.
     */
    private fun applyTheme(outcome: PaxStoreOutcome): Single<Any> =
        if (outcome is PaxStoreOutcome.Success) {
            val value = if (outcome.data.length > 0) outcome.data else null
            Completable.fromCallable(DispatchCallable(2, themeRepository, value)).onErrorComplete().toSingleDefault(Unit)
        } else {
            Single.just(Unit)
        }

    /**
     * Children are deleted before their folder, since File.delete does not remove a non-empty
     * directory; each delete result is ignored.
     */
    fun deleteRecursively(file: File) {
        if (file.isDirectory) file.listFiles()?.forEach { deleteRecursively(it) }
        file.delete()
    }
    //</editor-fold>

    //<editor-fold desc="PaxStoreWorker Outcome">
    sealed class PaxStoreOutcome {
        class Message(val message: String) : PaxStoreOutcome()
        object Empty : PaxStoreOutcome()
        class Success(val data: String) : PaxStoreOutcome()
        object Failure : PaxStoreOutcome()
    }
    //</editor-fold>
}
