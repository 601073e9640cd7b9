package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A refused request: req_status and an error text, with no transaction id. */
@Serializable
@SerialName("WithdrawalResponseError")
data class WithdrawalResponseError(
    @SerialName("tipo")
    val requestNumber: Int,
    @SerialName("req_status")
    override val status: Int,
    @SerialName("mess")
    val message: String? = null,
) : BaseResponse()
