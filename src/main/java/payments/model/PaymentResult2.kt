/*
 * Models a payment outcome decoded by kotlinx.serialization, where the JSON "code" value picks one
 * of four subtypes by its serial name, so callers can match every outcome exhaustively with when.
 */
package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement

/** Result of a payment; the JSON "code" field selects the subtype. */
@Serializable
@JsonClassDiscriminator("code")
sealed class PaymentResult2 {

    @Serializable
    @SerialName("SUCCESS")
    data class Success(
        val payments: List<EPPayment>
    ) : PaymentResult2()

    @Serializable
    @SerialName("ERROR")
    data class Error(val message: String? = null) : PaymentResult2()

    /**
     * Decoded when "code" is CONTINUE_WITH_PAYMENT_DEVICE; metadata stays raw JSON.
     */
    @Serializable
    @SerialName("CONTINUE_WITH_PAYMENT_DEVICE")
    data class ContinueWithAlroVio(
        val metadata: JsonElement? = null
    ) : PaymentResult2()

    /**
     * A missing "qr" field makes decoding fail, while info and metadata default to null.
     */
    @Serializable
    @SerialName("CONTINUE_WITH_QR")
    data class ContinueWithQr(
        val qr: String,
        val info: String? = null,
        val metadata: JsonElement? = null
    ) : PaymentResult2()

    constructor()
}
