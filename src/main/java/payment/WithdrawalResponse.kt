package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply to a [WithdrawalRequest]: req_status 1 means the withdrawal started under [transactionId]. */
@Serializable
@SerialName("WithdrawalResponse")
data class WithdrawalResponse(
    @SerialName("tipo")
    val requestNumber: Int,
    @SerialName("req_status")
    override val status: Int,
    @SerialName("id")
    val transactionId: String? = null,
    @SerialName("mess")
    val message: String? = null,
) : BaseResponse()
