/*
 * Decoded refill-end reply carrying the "tipo" and "req_status" integers; neither has a default,
 * so decoding fails when either is absent.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RefillEndResponse")
data class RefillEndResponse(
    @SerialName("tipo") val type: Int,
    @SerialName("req_status") val requestStatus: Int
) : BaseResponse()
