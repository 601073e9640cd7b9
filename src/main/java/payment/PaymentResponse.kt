/*
 * Decodes a payment reply; req_status becomes the status that BaseResponse reads, and mess and
 * paymentDetails fall back to null when absent.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PaymentResponse")
data class PaymentResponse(
    @SerialName("tipo")
    val requestNumber: Int,
    @SerialName("importo")
    val amount: Int,
    @SerialName("req_status")
    override val status: Int,
    val id: String,
    val mess: String? = null,
    @SerialName("payment_details")
    val paymentDetails: PaymentDetails? = null,
) : BaseResponse() {
    /**
     * Returns the decoded status directly, so it never yields null despite the nullable signature.
     */
    override fun findStatus(): Int?  = status
}
