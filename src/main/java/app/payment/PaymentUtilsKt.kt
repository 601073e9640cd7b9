/*
 * Maps a Payment's type to a display label and to yes/no groupings for collection handling, builds
 * a grouping key, and deep-copies a payment. Labels come from ResourceHelper string ids, one per
 * type, with an empty string for any type not listed. For the CUSTOM type, the label and every
 * collection property defer to the attached customPayment, so its presence and collectableType
 * decide the answer. The copy is a Parcel write followed by a read, so it relies on the payment's
 * Parcelable writing.
 */
@file:JvmName("PaymentUtilsKt")

package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.resources2.StringIds
import app.util5.ResourceHelper
import com.torvifen.cassanova.bl.payment.entity.CollectableType
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import com.torvifen.cassanova.bl.payment.entity.Payment
import payment.PaymentType
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl

fun Payment.getPaymentTypeLabel(): String = paymentTypeLabel(this.paymentType, customPayment)

fun paymentTypeLabel(
    paymentType: PaymentType,
    customPayment: CustomPayment? = null,
): String = when (paymentType) {
    PaymentType.CASH -> ResourceHelper.getString(StringIds.cash)
    PaymentType.CASHCARD -> ResourceHelper.getString(StringIds.cash_card)
    PaymentType.BANKCHECK -> ResourceHelper.getString(StringIds.bank_check)
    PaymentType.BANK_TRANSFER -> ResourceHelper.getString(StringIds.bank_transfer)
    PaymentType.POSTE_PAY -> ResourceHelper.getString(StringIds.poste_pay)
    PaymentType.CREDITCARD -> ResourceHelper.getString(StringIds.credit_card)
    PaymentType.RIBA_30 -> ResourceHelper.getString(StringIds.riba_30)
    PaymentType.RIBA_60 -> ResourceHelper.getString(StringIds.riba_60)
    PaymentType.PAYPAL -> ResourceHelper.getString(StringIds.paypal)
    PaymentType.TICKET -> ResourceHelper.getString(StringIds.ticket)
    PaymentType.FIDELITYCARD -> ResourceHelper.getString(StringIds.fidelitycard)
    PaymentType.VOUCHER -> ResourceHelper.getString(StringIds.credit_note)
    PaymentType.VOUCHER_GOODS -> ResourceHelper.getString(StringIds.voucher_goods)
    PaymentType.DEFERRED -> ResourceHelper.getString(StringIds.deferred)
    // A CUSTOM payment shows its own description, and the generic custom label is only the
    // fallback when no customPayment is attached.
    PaymentType.CUSTOM -> if (customPayment != null) customPayment.description else ResourceHelper.getString(StringIds.custom_payment)
    PaymentType.OTHER -> ResourceHelper.getString(StringIds.other)
    else -> ""
}

val Payment.isCashOrBankCheck: Boolean get() = paymentType == PaymentType.CASH || paymentType == PaymentType.BANKCHECK
val Payment.isDeferred: Boolean get() = paymentType == PaymentType.DEFERRED
val Payment.isFidelityCard: Boolean get() = paymentType == PaymentType.FIDELITYCARD
val Payment.isCollected: Boolean
    get() = when (paymentType) {
        PaymentType.CASHCARD,
        PaymentType.CREDITCARD,
        PaymentType.BANK_TRANSFER,
        PaymentType.POSTE_PAY,
        PaymentType.RIBA_30,
        PaymentType.RIBA_60,
        PaymentType.PAYPAL,
        -> true

        // A null customPayment gives false here but true in isToBeCollected, so for CUSTOM the two
        // properties are always opposites.
        PaymentType.CUSTOM -> customPayment?.collectableType == CollectableType.COLLECTED
        else -> false
    }
val Payment.isTicket: Boolean get() = paymentType == PaymentType.TICKET
val Payment.isToBeCollected: Boolean
    get() = when (paymentType) {

        // CASH, BANKCHECK, OTHER and any unlisted type fall into neither this property nor
        // isCollected.
        PaymentType.DEFERRED,
        PaymentType.TICKET,
        PaymentType.FIDELITYCARD,
        PaymentType.VOUCHER,
        PaymentType.VOUCHER_GOODS,
        -> true

        PaymentType.CUSTOM -> customPayment?.collectableType != CollectableType.COLLECTED
        else -> false
    }
val Payment.isUncollectedGoods: Boolean
    get() = when (paymentType) {
        PaymentType.VOUCHER_GOODS -> true
        PaymentType.CUSTOM -> customPayment?.collectableType == CollectableType.UNCOLLECTED_GOODS
        else -> false
    }
val Payment.isUncollectedServices: Boolean
    get() = when (paymentType) {
        PaymentType.VOUCHER -> true
        PaymentType.CUSTOM -> customPayment?.collectableType == CollectableType.UNCOLLECTED_SERVICES
        else -> false
    }

/**
 * Joins the type's text with the custom payment id, or with nothing when that id is null, so
 * custom payments of the same type get distinct keys; a null type adds the text "null".
 */
val Payment.key: String
    get() = StringBuilder().let {
        it.append(paymentType?.toString())
        it.append(idCustomPayment ?: "")
        it.toString()
    }

fun copyPayment(payment: Payment): Payment = Parcel.obtain().apply {
    payment.writeToParcel(this, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    // Rewinds to the start so createFromParcel reads the data just written; without this, reading
    // would begin past the end.
    this.setDataPosition(0)
}.run {
    // The copy is always a PaymentImpl, whatever the input's class, and the parcel is recycled
    // only after reading finishes.
    PaymentImpl.CREATOR.createFromParcel(this).also { recycle() }
}
