/*
 * Serializable refill-end request in which "tipo" defaults to 31 and the optional "opName"
 * operator name defaults to null.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RefillEndRequest")
data class RefillEndRequest(
    @SerialName("tipo") val type: Int = 31,
    @SerialName("opName") val operatorName: String? = null
) : BaseRequest()
