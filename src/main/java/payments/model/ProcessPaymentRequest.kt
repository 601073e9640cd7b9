package payments.model

import app.serialization.BigDecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Asks the payments API to start a payment of amount through paymentSystem, for the merchant's
 * device (idDevice) and, when the payment runs on one, its payment device (idPaymentDevice).
 */
@Serializable
@SerialName("com.torvifen.kmp.payments.model.ProcessPaymentRequest")
data class ProcessPaymentRequest(
    val paymentSystem: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val idPaymentDevice: String?,
    val idDevice: Long,
    val sourceTypes: List<String>? = null
)
