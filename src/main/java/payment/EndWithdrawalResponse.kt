/*
 * End-withdrawal reply: tipo and req_status must be present when decoding, and a missing mess key
 * yields null.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("EndWithdrawalResponse")
@Serializable
data class EndWithdrawalResponse(
    @SerialName("tipo")
    val type: Int,
    @SerialName("req_status")
    val requestStatus: Int,
    @SerialName("mess")
    val message: String? = null,
) : BaseResponse()
