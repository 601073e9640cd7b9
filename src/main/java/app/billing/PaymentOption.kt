package app.billing

import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import java.math.BigDecimal
import payment.PaymentType

/**
 * One payment method offered for a bill: its type, label and icon; the default method also
 * carries the amount to pay and that amount's label. Custom methods carry their CustomPayment.
 */
data class PaymentOption(
    @JvmField val type: PaymentType,
    @JvmField val label: String?,
    @JvmField val amount: BigDecimal?,
    @JvmField val amountLabel: String?,
    @JvmField val iconRes: Int,
    @JvmField val customPayment: CustomPayment?
)
