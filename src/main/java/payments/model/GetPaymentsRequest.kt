/*
 * Serializable request for the payments of one device, named by idDevice, with optional free-form
 * JSON metadata; equals and hashCode are written by hand over both fields so requests compare by
 * value.
 */
package payments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.torvifen.kmp.payments.model.GetPaymentsRequest")
class GetPaymentsRequest(
    val idDevice: Long,
    /**
     * The metadata of the request.
     */
    val metadata: JsonElement? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPaymentsRequest) return false

        if (idDevice != other.idDevice) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        var result = idDevice.hashCode()
        // Absent metadata adds 0, so a request without metadata hashes to 31 times the hash of
        // idDevice.
        result = 31 * result + (metadata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetPaymentsRequest(idDevice=$idDevice, metadata=$metadata)"
    }
}
