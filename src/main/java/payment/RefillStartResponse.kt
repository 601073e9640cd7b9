/*
 * Reply with the same shape as the refill-end reply: "tipo" and "req_status" must both be present
 * when decoding.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RefillStartResponse")
data class RefillStartResponse(
    @SerialName("tipo") val type: Int,
    @SerialName("req_status") val requestStatus: Int
) : BaseResponse()
