package payment

/**
 * tipo and req_status have no defaults, so decoding fails if either key is absent.
 */
@on.SerialName("EndWithdrawalResponse")
@on.Serializable
data class EndWithdrawalResponse(
    @on.SerialName("tipo")
    val type: Int,
    @on.SerialName("req_status")
    val requestStatus: Int,
    @on.SerialName("mess")
    val message: String? = null,
) : BaseResponse()
