/*
 * Builds a withdrawal polling request that carries a transaction id and an optional operator name
 * under the JSON keys tipo, id and opName.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * NOTIFICA/RICHIEDE LO STATUS DI UN PRELIEVO
 */
@Serializable
@SerialName("WithdrawalPollingRequest")
data class WithdrawalPollingRequest(
        @SerialName("tipo")
        val type: Int = TYPEID,

        @SerialName("id")
        val transactionId: String?,


        @SerialName("opName")
        val operatorName: String? = null): BaseRequest() {

    companion object {
        /**
         * This value is the default for type, so callers normally leave that argument out.
         */
        const val TYPEID = 11
    }
}
