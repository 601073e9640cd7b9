/*
 * Serializable refill-start request in which "tipo" defaults to 30, "opName" defaults to null and
 * the nullable "acceptAll" defaults to 1.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RefillStartRequest")
data class RefillStartRequest(
    @SerialName("tipo") val type: Int = 30,
    @SerialName("opName") val operatorName: String? = null,
    @SerialName("acceptAll") val acceptAll: Int? = 1
) : BaseRequest()
