/*
 * Holds optional payment figures and a status string under an explicit serial name.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only notReturned is stored under a renamed key.
 */
@Serializable
@SerialName("com.torvifen.kmp.vne.PaymentDetails")
data class PaymentDetails(
    val amount: Int? = null,
    val inserted: Int? = null,
    val rest: Int? = null,
    val status: String? = null,
    @SerialName("not_returned")
    val notReturned: Int? = null,
)
