/*
 * Runs one of several no-argument bodies, selected by a, on the value b captured at construction.
 * The kinds forward b to helpers, fetch view models, read a header, open the system app-settings
 * screen, or call stored callbacks.
 */
package androidx.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.navigation.internal.NavDestinationImpl
import androidx.work.impl.WorkContinuationImpl
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.ui.dialog.DeleteDepartmentDialog
import com.torvifen.cassanova.lite.ui.fragment.BillFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.syvator.SyvaTorView

// Several no-argument functions over one captured value [b]; [a] picks the body that runs.
class k(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.a) {
            0 -> NavDeepLink.c(b as NavDeepLink)
            1 -> NavDestinationImpl.b(b as String)
            2 -> androidx.work.impl.WorkContinuationImpl.a(b as WorkContinuationImpl)
            // Yields null when the Content-Type header is absent, since let only runs on a
            // non-null value.
            3 -> (b as d0.a_2).f.b("Content-Type")?.let { wn.x_2.b(it) }
            4 -> (b as DeleteDepartmentDialog).parentViewModel(DepartmentsViewModel::class)
            5 -> (b as BillFragment).obtainViewModel(BillViewModel::class)
            6 -> (b as ConversationFragment).run {
                // ACTION_APPLICATION_DETAILS_SETTINGS needs a package URI naming the app, built
                // here from the host activity's package name.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached, so this kind must run while it is.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                startActivity(intent)
            }
            7 -> (b as ConversationScreenView).run {
                // Calls the stored function v, drops its result and returns Unit.
                a.v.invoke()
                Unit
            }
            // b must be an Iterable or the cast throws; the result is whatever iterator() returns
            // for it.
            8 -> (b as Iterable<*>).iterator()
            9 -> (b as ReconciliationTax).originalDiscountOnPaymentAmount
            10 -> (b as sn.q1).run {
                ci.n_2.e(
                    this,
                    (this.k_2 as Lazy<*>).value as Array<qn.e>,
                )
            }
            else -> {
                (b as SyvaTorView).a.b.invoke()
                Unit
            }
        }
    }
}
