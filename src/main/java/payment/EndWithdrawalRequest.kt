package payment

/**
 * The tipo field defaults to 12, so only opName needs supplying.
 */
@on.SerialName("EndWithdrawalRequest")
@on.Serializable
data class EndWithdrawalRequest(
    @on.SerialName("tipo")
    val type: Int = 12,
    @on.SerialName("opName")
    val operatorName: String? = null,
) : BaseRequest()
