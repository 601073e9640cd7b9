/*
 * Produces one value per call from a captured target, with the body chosen by the selector given
 * at construction. Branches 0 to 2 hand the target to static helpers, 3 and 5 build a view model
 * or a pager adapter for a screen, and 7 reads an amount. Every other selector, including 4 and 6,
 * takes the last branch.
 */
package androidx.navigation

import app.ui.adapter.DocumentsPagerAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.serialization.RouteSerializerKt
import androidx.work.impl.WorkManagerImpl
import app.billing.DepartmentLabel
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import host.BaseActivity

/*
 * Cases of ZeroArgDispatcher besides cases 4 and 6 (built in ZeroArgDispatcher.kt): nothing constructs them. Kept out of the build.
 */
class ZeroArgDispatcherUncalledCases(
    val target: Any,
    val selector: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (selector) {
        0 -> NavDeepLink.b(target as NavDeepLink)
        1 -> RouteSerializerKt.e(target as on.c)
        2 -> WorkManagerImpl.a(target as WorkManagerImpl)
        3 -> {
            // Activity-scoped view model, falling back to the fragment scope
            val fragment: Fragment = target as KeypadDialog
            val viewModelClass = MainViewModel::class
            val hostActivity = fragment.activity
            // ViewModelProvider on the activity returns that activity's existing instance, so
            // fragments of the same activity share one MainViewModel. A fragment with no activity
            // gets a separate instance tied to the fragment.
            val model = hostActivity?.let { ViewModelProvider(it).get(viewModelClass.java) }
                ?: ViewModelProvider(fragment).get(viewModelClass.java)
            model as MainViewModel
        }
        5 -> {
            val fragment = target as DocumentsFragment
            // Each relay is paired with the handler that follows it. A null context passes null as
            // the activity, while a context that is not a BaseActivity fails the cast.
            DocumentsPagerAdapter(
                fragment.context as BaseActivity?,
                fragment.billRelay,
                fragment::onReceiptSelected,
                fragment.draftBillRelay,
                fragment::onReconciliationBtnClick,
                fragment.pendingBillRelay,
                fragment::onInvoiceSelected,
                fragment.closedBillRelay,
                fragment::onCreditNoteSelected
            )
        }
        7 -> (target as ReconciliationTax).originalNotCashedAmount
        else -> tq.e.v_2(((target as uq.b0_2.j0_2).a as tq.i_2.a_2<*>).a)
    }
}
