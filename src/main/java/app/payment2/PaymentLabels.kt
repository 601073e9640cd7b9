/*
 * Maps a payment type to a label from Android string resources. Custom payments use their own
 * description when present. A null type, or any type not listed, gets the generic "other" label.
 */
package app.payment2

import android.content.Context
import payment.PaymentType
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.entity.CustomPayment

fun labelOf(
    paymentType: PaymentType?,
    context: Context,
    customPayment: CustomPayment?,
): String = when (paymentType) {
    PaymentType.CASH -> context.getString(R.string.cash)
    PaymentType.BANKCHECK -> context.getString(R.string.bank_check)
    PaymentType.CASHCARD -> context.getString(R.string.cash_card)
    PaymentType.CREDITCARD -> context.getString(R.string.credit_card)
    PaymentType.TICKET -> context.getString(R.string.ticket)
    PaymentType.DEFERRED -> context.getString(R.string.deferred)
    PaymentType.FIDELITYCARD -> context.getString(R.string.fidelitycard)
    // VOUCHER is labelled with the credit_note resource.
    PaymentType.VOUCHER -> context.getString(R.string.credit_note)
    PaymentType.BANK_TRANSFER -> context.getString(R.string.bank_transfer)
    PaymentType.RIBA_30 -> context.getString(R.string.riba_30)
    PaymentType.RIBA_60 -> context.getString(R.string.riba_60)
    PaymentType.PAYPAL -> context.getString(R.string.paypal)
    // A null customPayment or a null description falls back to the generic custom label, so every
    // branch returns a non-null string.
    PaymentType.CUSTOM -> customPayment?.description ?: context.getString(R.string.custom_payment)
    PaymentType.VOUCHER_GOODS -> context.getString(R.string.voucher_goods)
    PaymentType.POSTE_PAY -> context.getString(R.string.poste_pay)
    else -> context.getString(R.string.other)
}
