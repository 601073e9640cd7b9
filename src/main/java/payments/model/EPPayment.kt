/*
 * Holds one serializable payment record (payment type, BigDecimal amount and change written
 * through BigDecimalSerializer, and optional note, custom payment id and ticket references) and
 * gives it value semantics by hand. equals, hashCode and toString all cover the same eight fields,
 * so two instances decoded from the same data compare, hash and print alike.
 */
package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer
import payment.PaymentType
import java.math.BigDecimal

@Serializable
@SerialName("com.torvifen.kmp.payments.model.EPPayment")
class EPPayment(
    val paymentType: PaymentType,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    @Serializable(with = BigDecimalSerializer::class)
    val change: BigDecimal,
    val note: String? = null,
    val idCustomPayment: String? = null,
    val idTicket: String? = null,
    val idTicketOption: String? = null,
    val ticketNumber: Int? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EPPayment) return false
        if (paymentType != other.paymentType) return false
        if (amount != other.amount) return false
        // BigDecimal equality counts scale, so change 5.0 and 5.00 make two payments unequal;
        // amount behaves the same way.
        if ((change != other.change)) return false
        if (note != other.note) return false
        if (idCustomPayment != other.idCustomPayment) return false
        if (idTicket != other.idTicket) return false
        if (idTicketOption != other.idTicketOption) return false
        if (ticketNumber != other.ticketNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentType.hashCode()
        // BigDecimal hashCode also depends on scale, which keeps hashing consistent with equals
        // for amount and change.
        result = 31 * result + amount.hashCode()
        result = 31 * result + change.hashCode()
        // A null optional field adds 0, so null and any value whose own hash is 0 mix in
        // identically.
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (idCustomPayment?.hashCode() ?: 0)
        result = 31 * result + (idTicket?.hashCode() ?: 0)
        result = 31 * result + (idTicketOption?.hashCode() ?: 0)
        result = 31 * result + (ticketNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EPPayment(paymentType=$paymentType, amount=$amount, change=$change, note=$note, idCustomPayment=$idCustomPayment, idTicket=$idTicket, idTicketOption=$idTicketOption, ticketNumber=$ticketNumber)"
    }
}
