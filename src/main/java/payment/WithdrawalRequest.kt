package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "importo" is the only field without a default. The short constructor never sets "operatore", so
 * it stays null for requests built that way.
 */
@Serializable
@SerialName("WithdrawalRequest")
data class WithdrawalRequest(
    @SerialName("tipo") val type: Int = 10,
    @SerialName("importo") val amount: Int,
    @SerialName("opName") val operatorName: String? = null,
    @SerialName("operatore") val operatorId: String? = null,
    @SerialName("taglio") val denomination: String? = null
) : BaseRequest() {
    // Requests built in code ask for every denomination; a missing "taglio" in input stays null.
    constructor(amount: Int, operatorName: String?) : this(
        amount = amount,
        operatorName = operatorName,
        denomination = "all"
    )
}
