package androidx.savedstate

import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.dal.items.entity.DAOSku
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.PaymentDevicesFragment
import com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel
import java.math.BigDecimal
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

/**
 * Kinds R8 merged into androidx.savedstate.ZeroArgDispatcher besides SkuLoader's kind 1: the SavedStateRegistry
 * controller factory (androidx.savedstate's own), view-model and navigation lookups of screens that
 * now obtain them themselves, and the messaging SDK's callbacks over its R8-named internals (kind 8,
 * androidx/lifecycle/t_2.kt: uq.b0_2.v_2 / tq.e, not in the first commit). Kept out of the build.
 */
class ZeroArgDispatcherUncalledCases(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            2 -> (target as BillPaymentsInvoiceFragment).findNavController()
            3 -> (target as CompanyInfoFragment).getViewModel(CompanyInfoViewModel::class) as CompanyInfoViewModel
            4 -> (target as ItemsFragment).findNavController()
            5 -> (target as PaymentDevicesFragment).findNavController()
            6 -> {
                (target as ConversationExtensionBottomSheetFragment).conversationExtensionViewModel
                    .a(zendesk.messaging.android.internal.conversationscreen.conversationextension.a_2.b_2)
                // Kind 6 runs only for its side effect and yields Unit.
                Unit
            }
            7 -> {
                val originalTicketsAmount: BigDecimal =
                    (target as ReconciliationTaxDepartment).originalTicketsAmount
                originalTicketsAmount
            }
            else -> {
                // Every kind outside 0 to 7 lands here and requires target to be this event type.
                val event = target as uq.b0_2.v_2
                tq.e.k(event.a, event.b)
            }
        }
    }
}
