/*
 * Runs one of ten single-argument bodies, chosen by actionIndex. Each body casts its argument to
 * the type it expects, so a mismatched argument throws ClassCastException.
 */
package androidx.navigation

import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine
import app.payment2.BillHolder
import app.payment2.ValueHolder
import conversation.model.Conversation
import events.AnalyticsEvent
import conversations.ConversationScope
import app.payments.PaymentType

/** Single-argument lambdas merged into one class; [actionIndex] selects the body that runs. */
class MixedActionLambdaB(@JvmField val actionIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
    when (actionIndex) {
    0 -> NavDestination.Companion.a(p1 as NavDestination)
      1 -> {
        p1 as String
        Unit
      }
			2 -> (p1 as BillHolder).let { it.controller }
			// True when the holder's value is non-null; index 8 uses the same test.
			3 -> (p1 as ValueHolder).let { it.value != null }
			4 -> (p1 as AlroVioMap).let { it.getPaymentType() == PaymentType.CREDITCARD }
			5 -> (p1 as PaymentSumpUp).totalAmount
			6 -> AnalyticsEvent.ConversationEvent(p1 as Conversation)
			// A missing row number becomes 0.
			7 -> (p1 as OrderTicketLine).getRowNumber() ?: 0
			8 -> (p1 as ValueHolder).let { it.value != null }
      else -> {
        // Handles any index outside 0..8.
        p1 as ConversationScope.ConversationAction
        Unit
      }
    }
}
