/*
 * Immutable row holding an id, a printer id, an optional payment type or custom payment, a value,
 * a description and a last flag.
 */
package app.payment2

import payment.PaymentType
import com.torvifen.cassanova.bl.payment.entity.CustomPayment

data class PaymentMap(
    val id: String,
    val printerId: String,
    val paymentType: PaymentType?,
    val customPaymentId: String?,
    val customPayment: CustomPayment?,
    val value: String?,
    val last: Boolean,
    val description: String,
)
