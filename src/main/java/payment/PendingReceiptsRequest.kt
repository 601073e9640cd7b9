/*
 * Describes a request for pending receipts, with list type defaulting to 5 and an optional
 * operator name.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PendingReceiptsRequest")
data class PendingReceiptsRequest(
    @SerialName("tipo")
    val type: Int = 5,
    @SerialName("opName")
    val operatorName: String? = null,
) : BaseRequest()
