/*
 * Runs one of three view tasks by mode. Mode 0 validates the category held by a CategoryViewModel
 * and saves it when valid, mode 1 gathers the app version and the activation codes into
 * LicenseInformation, and any other value runs a sync on a SyncStep and wraps the outcome in a
 * Result. The target is cast to the type the mode expects.
 */
package app.billing

import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.lite.common.wizard.steps.SyncStep
import com.torvifen.cassanova.lite.viewmodel.CategoryViewModel
import com.torvifen.cassanova.lite.viewmodel.InformationViewModel
import com.torvifen.cassanova.manager.ActivationManager
import app.util5.DeviceLicenseUtils
import app.sync.SyncException
import java.util.Date
import java.util.concurrent.Callable

class ViewTaskCallable(val target: Any?, val mode: Int) : Callable<Any?> {

    override fun call(): Any? {
        return when (mode) {
            0 -> (target as CategoryViewModel).callSaveCategory()
            1 -> (target as InformationViewModel).callInformation()
            else -> (target as SyncStep).callPerform()
        }
    }

    private fun CategoryViewModel.callSaveCategory(): List<ValidationProblem> {
        val category = this.category.value
        // With no category loaded, the method reports a missing description instead of an empty
        // result.
        if (category == null) {
            return listOf(ValidationProblem.MISSING_DESCRIPTION)
        }
        // A category whose local flag is false is neither validated nor saved, and it reports no
        // problems. A null or true flag goes on to validation.
        if (category.local == false) return emptyList()

        val missingDescription = mutableListOf<ValidationProblem>()
        if (category.description.isNullOrEmpty())
            missingDescription.add(ValidationProblem.MISSING_DESCRIPTION)
        // Before saving, defaults are filled in: an id is generated only when absent, local
        // becomes true when null, lastUpdate is set to now and clock is cleared.
        if (missingDescription.isEmpty()) {
            category.live = true
            category.id = category.id ?: DeviceLicenseUtils.newUuid()
            category.local = category.local ?: true
            category.lastUpdate = Date()
            category.clock = null
            storageHandle.saveCategory(category)
        }
        return missingDescription
    }

    private fun InformationViewModel.callInformation(): LicenseInformation {
        val app = this.application
        val appVersion = DeviceLicenseUtils.getAppVersion(app)
        val activation = ActivationManager.getInstance().getActivation()
        val activeDevice = DeviceLicenseUtils.findActiveDevice(activation, app)
        // A missing device, sales point or account code becomes an empty string, but a null app
        // version throws at the !! below.
        val deviceCode = activeDevice?.id?.toString()
        val salesPointCode = activation?.salesPointId?.toString()
        val totemCode = activation?.account?.code
        return LicenseInformation(
            appVersion!!,
            deviceCode ?: "",
            salesPointCode ?: "",
            totemCode ?: ""
        )
    }

    private fun SyncStep.callPerform(): Result {
        try {
            syncRepository.sync()
        } catch (e: SyncException) {
            // The exception's message becomes the error detail.
            return Result.Error(ErrorKind.SYNC_FAILED, e.message)
        }
        // A sync can return without throwing and still leave an error code in the status manager.
        // That case is also reported as SYNC_FAILED, for example as "Error code (5)" when the code
        // is 5.
        val errorCode = syncStatusManager.status.errorCode
        return if (errorCode != null) {
            Result.Error(ErrorKind.SYNC_FAILED, "Error code (${errorCode})")
        } else {
            Result.Success(Unit)
        }
    }
}
