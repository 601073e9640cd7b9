/*
 * Serializable pair of amount and withdrawed integers, encoded under their property names.
 */
package payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDetailsWithDrawed(
    val amount: Int,
    val withdrawed: Int,
)
