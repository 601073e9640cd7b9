/*
 * Maps payment types to drawable icons and gives each payment method a string id and a sort
 * ordinal.
 */
package app.billing

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import java.util.Locale
import kotlin.math.abs
import payment.PaymentType

fun paymentIcon(paymentType: PaymentType, customPayment: CustomPayment?): Int {
  return when (paymentType) {
    PaymentType.CASH -> R.drawable.fa_f0d6_r
    PaymentType.CASHCARD -> R.drawable.fa_f09d_r
    PaymentType.CREDITCARD -> R.drawable.fa_f38a_r
    PaymentType.VOUCHER, PaymentType.VOUCHER_GOODS -> R.drawable.fa_f663_r
    PaymentType.TICKET -> R.drawable.fa_f3ff_r
    PaymentType.OTHER -> R.drawable.fa_f029_r
    // Custom payments pick an icon by payment system name, compared without regard to case; a null
    // or unknown name uses the generic icon.
    PaymentType.CUSTOM -> when (customPayment?.paymentSystem?.uppercase(Locale.ROOT)) {
      "SATISPAY" -> R.drawable.pay_satispay
      "TSPAY" -> R.drawable.pay_tspay
      else -> R.drawable.fa_f389_r
    }
    else -> R.drawable.fa_f389_r
  }
}

fun PaymentMethod.paymentId(): String {
  // A custom payment's id is used when present; otherwise the type name is.
  return customPayment?.getId() ?: type.toString()
}

fun PaymentMethod.paymentOrdinal(): Int {
  return when (type) {
    PaymentType.CASH -> 0
    PaymentType.CASHCARD -> 1
    PaymentType.CREDITCARD -> 2
    PaymentType.VOUCHER -> 3
    PaymentType.VOUCHER_GOODS -> 4
    PaymentType.TICKET -> 5
    PaymentType.OTHER -> 6
    // A custom payment with no id yields abs(7) + 6 = 13; otherwise the id's hash decides the
    // ordinal.
    PaymentType.CUSTOM -> abs((customPayment?.getId()?.hashCode() ?: 7)) + 6
    else -> 7
  }
}
