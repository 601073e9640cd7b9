/*
 * Serializable request body pairing a correlation ID with a single string value.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.customerdisplay.entity.network.NFCRequestBody")
data class NFCRequestBody(val correlationID: String, val value: String) : SealedSerialBase()
