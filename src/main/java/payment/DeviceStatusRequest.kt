/*
 * Serializable device status request whose type defaults to 20 and whose operator name is
 * optional, sent as the fields tipo and opName; equality, hashing and text all cover both fields.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Richiesta di segnalazione stato dispositivo */
@Serializable
@SerialName("DeviceStatusRequest")
class DeviceStatusRequest(
    @SerialName("tipo")
    val type: Int = 20,
    @SerialName("opName")
    val operatorName: String? = null
) : BaseRequest() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceStatusRequest) return false

        if (type != other.type) return false
        if (operatorName != other.operatorName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        // A null operator name hashes as 0, so requests that are equal under equals also share a
        // hash.
        result = 31 * result + (operatorName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceStatusRequest(type=$type, operatorName=$operatorName)"
    }
}
