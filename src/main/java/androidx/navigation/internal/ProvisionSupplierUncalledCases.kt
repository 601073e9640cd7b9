package androidx.navigation.internal

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.ui.dialog.DeleteBillDialog
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.viewmodel.BaseActivityViewModel
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel
import app.callbacks2.ReceiptProcedureDialog2
import state.StateHolder
import java.io.File

/*
 * Ids R8 merged into ProvisionSupplier besides id 4 (OrganizationFragment's view model with the
 * organization to edit): suppliers over members of another build of the screens that no file
 * constructs. Kept out of the build.
 *
 * Several no-argument lambdas bound to a target, merged into one class and selected by id.
 */
class ProvisionSupplierUncalledCases(@JvmField val target: Any?, @JvmField val id: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (id) {
        0 -> NavControllerImpl.h(target as () -> Any?)
        1 -> (target as DeleteBillDialog).findNavController()
        2 -> (target as ReceiptProcedureDialog2).findNavController()
        3 -> {
            val fragment = target as ItemsFragment
            fragment.obtainViewModel(ItemsViewModel::class) as ItemsViewModel
        }
        5 -> (target as ReconciliationImpl).originalTicketsAmount
        6 -> (target as ReconciliationTax).originalDeferredReceiptsAmount
        7 -> {
            val context = target as Context
            val cacheDir: File? = context.cacheDir
            // A null cacheDir fails here with IllegalStateException instead of reaching callers.
            if (cacheDir == null) {
                throw IllegalStateException("cacheDir == null")
            }
            // The mkdirs result is ignored, so the directory is returned whether it was created or
            // already existed.
            cacheDir.mkdirs()
            cacheDir
        }
        else -> ViewModelProvider(target as BaseActivity).get(BaseActivityViewModel::class.java)
    }
}
