/*
 * Serializable user record whose six string fields all default to null, so input that lacks any of
 * them still decodes.
 */
package device.sastoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.helk.HelkUser")
data class HelkUser(
    val idUser: String? = null,
    val name: String? = null,
    val idDeviceCic: String? = null,
    val idLicense: String? = null,
    val idSalesPoint: String? = null,
    val salesPointName: String? = null,
)
