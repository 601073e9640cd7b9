/*
 * Runs one of seventeen single-argument bodies, chosen by the actionIndex fixed at construction,
 * and returns that body's result as Any?. Each body first casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException. Several bodies only perform that
 * cast and return Unit. Others read or change billing, payment, logging or serialization objects.
 */
package androidx.navigation

import android.content.Context
import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine
import com.torvifen.cassanova.workstation.WorkstationPrintResponse
import app.bill.totals.BillingUtils
import app.imagecell.ImageCellRendering
import app.selection.singletonListOf
import app.util5.DeviceLicenseUtils
import app.serial.SerialBase
import app.serial.SocketMessageError
import app.payments.PaymentType
import java.math.BigDecimal
import logging3.LogLevel
import logging3.LoggerBuilder
import conversations.ConversationScope
import conversation.model.Message2
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

/** Single-argument lambdas merged into one class; [actionIndex] selects the body that runs. */
class MixedActionLambdaA(@JvmField val actionIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
    when (actionIndex) {
      0 -> NavDeepLinkBuilder.a(p1 as Context)
      1 -> {
        p1 as b_2.b_3
        Unit
      }
			2 -> {
				p1 as Int
				Unit
			}
			// Wraps the workstation name in single quotes, so a workstation named Bar yields
			// 'Bar'.
			3 -> (p1 as WorkstationPrintResponse).let { "'" + it.getWorkstation().getWorkstationName() + "'" }
			4 -> {
				p1 as Boolean
				Unit
			}
			5 -> {
				p1 as zendesk.ui.android.conversation.form.c.c_2
				Unit
			}
      // The assignment is the last statement, so this body returns Unit.
      6 -> (p1 as LoggerBuilder.Config).let { it.level = LogLevel.INFO }
      7 -> p1 as ImageCellRendering
			// Replaces any existing payments with a single CUSTOM payment that equals the item
			// total. The bill amount is set to that same total and the change to zero, so items
			// totalling 12.50 give one 12.50 payment.
			8 -> ((p1 as Bill).let {
				val amount = BillingUtils.getItemsTotal(it.getItems())
				val payMap = (singletonListOf(
					PaymentImpl().apply {
						id = DeviceLicenseUtils.newUuid()
						idBill = it.getId()
						paymentType = PaymentType.CUSTOM
						this.amount = amount
						change = BigDecimal.ZERO
					}
				))
				it.setPayments(payMap)
				it.setAmount(amount)
				it.setChange(BigDecimal.ZERO)
			})
			// True only for CASHCARD; every other payment type gives false.
			9 -> (p1 as AlroVioMap).let { it.getPaymentType() == PaymentType.CASHCARD }
			10 -> (p1 as PaymentSumpUp).totalAmount
			11 -> (p1 as DepartmentSumpUp).totalAmount
			// Escapes newlines to a literal backslash-n and spaces to &nbsp;, so "a b\n" becomes
			// "a&nbsp;b\\n".
			12 -> (p1 as MatchResult).let { it.value.replace("\n", "\\n").replace(" ", "&nbsp;") }
			13 -> {
				p1 as Message2
				Unit
			}
			// Elements get their indices in declaration order, so reordering these five calls
			// renumbers the descriptor's fields.
			14 -> (p1 as ClassSerialDescriptorBuilder).let {
        it.element("requestID", String.Companion.serializer().descriptor, emptyList())
        it.element("service", String.Companion.serializer().descriptor, emptyList())
        it.element("success", Boolean.Companion.serializer().descriptor, emptyList())
        it.element("error", SocketMessageError.Companion.serializer().descriptor, emptyList())
        it.element("body", SerialBase.Companion.serializer().descriptor, emptyList())
      }
			15 -> (p1 as OrderTicketLine).let {
				// Returns null if the SKU, its item or its category is missing.
				return@let it.getSku()?.getItem()?.getCategory()?.getId()
			}
      else -> {
        // Handles every index outside 0..15, including negative ones.
        p1 as ConversationScope.ConversationItem
        Unit
      }
    }
}
