package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * What the payments API answers when a payment is polled (GET /payments); the JSON "code" field
 * selects the subtype, as for [PaymentResult2].
 */
@Serializable
@JsonClassDiscriminator("code")
sealed class PaymentResult {

    @Serializable
    @SerialName("SUCCESS")
    data class SuccessResult(val payments: List<EPPayment>) : PaymentResult()

    /** Not paid yet: poll again after retryTimeout milliseconds. */
    @Serializable
    @SerialName("PENDING")
    data class PendingResult(val retryTimeout: Int = 0) : PaymentResult()

    @Serializable
    @SerialName("ERROR")
    data class ErrorResult(val message: String? = null) : PaymentResult()
}
