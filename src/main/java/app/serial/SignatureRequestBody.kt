/*
 * Serializable signature request pairing a value with a correlation ID string.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
data class SignatureRequestBody(
    val correlationID: String,
    val value: String
) : SealedSerialBase()
