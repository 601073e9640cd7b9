package payment

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentDetailsWithDrawed(
    val amount: Int,
    val withdrawed: Int,
)
