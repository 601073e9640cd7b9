/*
 * Models a request for a payment's status by id; "tipo" defaults to 2 and opName may be omitted.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PaymentStatusRequest")
data class PaymentStatusRequest(
    @SerialName("tipo") val requestNumber: Int = 2,
    @SerialName("id") val id: String,
    val opName: String? = null
) : BaseRequest()
