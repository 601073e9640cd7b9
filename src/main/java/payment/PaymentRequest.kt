/*
 * Serializable payment request, encoded as type "tipo" and amount "importo", with an optional
 * opName.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PaymentRequest")
internal data class PaymentRequest(
    @SerialName("tipo")
    val requestNumber: Int = 1,
    @SerialName("importo")
    val amount: Int,
    val opName: String? = null,
) : BaseRequest() {
    /**
     * Fixes requestNumber to 1, so callers pass only amount and opName.
     */
    constructor(
        amount: Int, opName: String?
    ) : this(1, amount, opName)
}
