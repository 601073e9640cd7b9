/*
 * Request that ends a withdrawal; type defaults to 12 and operatorName to null when not given.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("EndWithdrawalRequest")
@Serializable
data class EndWithdrawalRequest(
    @SerialName("tipo")
    val type: Int = 12,
    @SerialName("opName")
    val operatorName: String? = null,
) : BaseRequest()
