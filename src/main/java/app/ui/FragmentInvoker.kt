/*
 * Wraps a target and an integer code as a no-argument function that dispatches on the code. The
 * actions include fetching view models for the departments or payment-devices fragments, getting a
 * navigation controller, building tax labels from stored records, calling into Zendesk messaging
 * components, and building a Coil memory cache from a Context for any code outside 0 to 7. Each
 * branch casts the target to the type it needs, so code and target must agree or a
 * ClassCastException follows.
 */
package app.ui

import android.content.Context
import androidx.navigation.fragment.findNavController
import coil.memory.MemoryCache
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.lite.ui.fragment.DepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.InvoiceFragment
import com.torvifen.cassanova.lite.ui.fragment.PaymentDevicesFragment
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel
import com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.billing.TaxLabel
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

class ListArgsFunctionInvoker(
  private val target: Any,
  private val functionInvoked: Int
) : () -> Any {
  override fun invoke(): Any {
    return when (functionInvoked) {
      0 -> (target as DepartmentsFragment).obtainViewModel(DepartmentsViewModel::class) as DepartmentsViewModel
      1 -> (target as InvoiceFragment).findNavController()
      2 -> (target as PaymentDevicesFragment).obtainViewModel(PaymentDevicesViewModel::class) as PaymentDevicesViewModel
      3 -> {
        (target as ConversationExtensionView).a.a.invoke()
        // Unit is returned so this side-effect branch still yields a value of type Any.
        Unit
      }
      4 -> {
        val records = StorageHandle.taxTable().records
        // Each stored record is cast to Tax; a null records list gives an empty list rather than
        // null.
        records?.map { TaxLabel(it as Tax) }?.toList() ?: emptyList()
      }
      5 -> {
        val fragment = target as ConversationFragment
        val activity = fragment.requireActivity()
        `is`.i_2(activity, fragment.messagingSettings.o)
      }
      6 -> {
        (target as ConversationExtensionBottomSheetFragment).conversationExtensionViewModel
          .a(zendesk.messaging.android.internal.conversationscreen.conversationextension.a_2.f)
        Unit
      }
      7 -> tq.e.c(((target as uq.b0_2.f).a as tq.i_2.a_2).a)
      else -> {
        MemoryCache.Builder(target as Context).build()
      }
    }
  }
}
