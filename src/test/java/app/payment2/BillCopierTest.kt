/*
 * Builds a bill that carries a cash and an OTHER payment plus a promo subtotal, a campaign, the
 * fidelity flag, an extra currency and the invoice-paid flag. It copies the bill with copyBill,
 * whose lambda here reassigns payments to leave out OTHER. The checks confirm the copy keeps every
 * other field set on the original.
 */
package app.payment2

import com.torvifen.cassanova.app.db.settings.entity.impl.AdditionalCurrencyImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillCampaignImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.PaymentType

/**
 * The copy that the receipt and invoice screens start their procedure on when the bill has an
 * OTHER payment (FunctionAdapter kind 1, ActionDispatcher2 kind 1).
 */
@RunWith(RobolectricTestRunner::class)
class BillCopierTest {

    @Test
    fun theCopyWithoutOtherPaymentsKeepsFlagsPromoCampaignsAndCurrencies() {
        val bill = BillImpl().setId("bill-1")
            .setPayments(listOf(PaymentImpl().setPaymentType(PaymentType.CASH), PaymentImpl().setPaymentType(PaymentType.OTHER)))
            .setPromoSubTotal(BillItemImpl().setId("promo-row"))
            .setBillCampaign(listOf(BillCampaignImpl().setCampaignName("Points").setBalance(BigDecimal("12.50"))))
            .setFidelityTransactionDone(true)
            .setAdditionalCurrencies(listOf(AdditionalCurrencyImpl().setCode("CHF").setRate(BigDecimal("0.95"))))
            .setInvoicePayed(false)

        // The block filters the payments it sees, so the copy keeps CASH and loses OTHER.
        val copy = bill.copyBill { payments = payments.filter { it.paymentType != PaymentType.OTHER } }

        assertEquals(listOf(PaymentType.CASH), copy.payments.map { it.paymentType })
        // false is compared explicitly, so a copy that left invoicePayed unset would fail.
        assertEquals(false, copy.invoicePayed)
        assertEquals(true, copy.fidelityTransactionDone)
        assertEquals("promo-row", copy.promoSubTotal.id)
        // Campaigns and currencies are compared as name/balance and code/rate pairs, not by
        // identity, so both a deep copy and a shared list pass.
        assertEquals(listOf("Points" to BigDecimal("12.50")), copy.billCampaign.map { it.campaignName to it.balance })
        assertEquals(listOf("CHF" to BigDecimal("0.95")), copy.additionalCurrencies.map { it.code to it.rate })
    }
}
