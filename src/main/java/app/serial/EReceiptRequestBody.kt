/*
 * Serializable request body pairing a correlation ID with an e-receipt type and a nullable email
 * address.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.customerdisplay.entity.network.EReceiptRequestBody")
data class EReceiptRequestBody(val correlationID: String, val type: CDEReceiptType, val email: String?) : SealedSerialBase()
