/*
 * Describes one payment method with its amount and display text. copyWith replaces the amount and
 * keeps the display text unless a new one is given. equals and hashCode are written so that custom
 * payments match by id.
 */
package app.billing

import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import payment.PaymentType
import java.math.BigDecimal

data class PaymentMethod(
    @JvmField val type: PaymentType,
    @JvmField val description: String,
    @JvmField val amount: BigDecimal?,
    @JvmField val amountDisplay: String?,
    @JvmField val iconRes: Int,
    @JvmField val customPayment: CustomPayment?
){
    fun copyWith(amount: BigDecimal?, amountDisplay: String? = this.amountDisplay): PaymentMethod{
        return copy(
            amount = amount,
            amountDisplay = amountDisplay
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so subclasses never equal a PaymentMethod.
        if (other?.javaClass != PaymentMethod::class.java) return false
        other as PaymentMethod
        if (other.type != type) return false
        if (other.description != description) return false
        // BigDecimal equality counts scale, so amounts 1.0 and 1.00 differ.
        if (other.amount != amount) return false
        if (other.amountDisplay != amountDisplay) return false
        if (other.iconRes != iconRes) return false
        // Custom payments are compared by id only.
        val otherPayment = other.customPayment
        val ownPayment = customPayment
        // Two null custom payments are equal; one null and one set are not.
        return if (otherPayment == null || ownPayment == null) {
            otherPayment == null && ownPayment == null
        } else {
            otherPayment.id == ownPayment.id
        }
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + type.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (amountDisplay?.hashCode() ?: 0)
        result = 31 * result + iconRes
        // Hashes only the custom payment's id, matching equals.
        result = 31 * result + (customPayment?.id?.hashCode() ?: 0)
        return result
    }
}
