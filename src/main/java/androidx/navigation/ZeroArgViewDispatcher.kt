/*
 * Returns a value taken from the captured target, chosen by selector. The cases are a view model
 * obtained from an organizations fragment, a reconciliation amount, or the recycler view inside a
 * conversations list.
 */
package androidx.navigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationsFragment
import com.torvifen.cassanova.lite.viewmodel.OrganizationsViewModel
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

class ZeroArgViewDispatcher(
    val target: Any,
    val selector: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (selector) {
        0 -> NavDeepLink.e(target as NavDeepLink)
        1 -> (target as OrganizationsFragment).obtainViewModel(OrganizationsViewModel::class) as OrganizationsViewModel
        2 -> (target as ReconciliationTaxDepartment).originalDiscountOnPaymentAmount
        else -> {
            val view: View = target as ConversationsListView
            view.findViewById<RecyclerView>(gs.d.zma_conversations_list_screen_recycler_view)
        }
    }
}
