/*
 * Models a cancellation request as a serializable BaseRequest subtype whose type field defaults to
 * 3.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * transactionId and cancelType have no defaults, so decoding fails if either key is missing.
 */
@Serializable
@SerialName("PaymentCancelRequest")
data class PaymentCancelRequest(
    @SerialName("tipo")
    val type: Int = 3,
    @SerialName("id")
    val transactionId: String,
    @SerialName("tipo_annullamento")
    val cancelType: Int,
    @SerialName("opName")
    val operatorName: String? = null,
) : BaseRequest()
