/*
 * Serializable registration request: a pairing code is required, version defaults to 1, and device
 * details are optional.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequestBody(
    val pairingCode: String,
    val version: Int = 1,
    val deviceModel: String? = null,
    val deviceName: String? = null
) : SealedSerialBase()
