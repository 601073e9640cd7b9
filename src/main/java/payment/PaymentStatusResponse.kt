/*
 * Models the reply to a payment status query, with numeric status codes and an optional id,
 * details and message.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless "tipo", "req_status" and "payment_status" are present; the other fields
 * become null when missing.
 */
@Serializable
@SerialName("PaymentStatusResponse")
data class PaymentStatusResponse(
    @SerialName("tipo") val type: Int,
    @SerialName("req_status") val requestStatus: Int,
    @SerialName("id") val transactionId: String? = null,
    @SerialName("payment_status") val paymentStatus: Int,
    @SerialName("payment_details") val paymentDetails: PaymentDetails? = null,
    @SerialName("mess") val message: String? = null
) : BaseResponse()
