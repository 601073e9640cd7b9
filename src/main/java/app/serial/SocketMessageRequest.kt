/*
 * Serializable request envelope carrying a request ID, a target service and a polymorphic body.
 */
package app.serial

import app.serializers.SocketMessageRequestSerializer
import kotlinx.serialization.Serializable

/**
 * SocketMessageRequestSerializer handles encoding instead of the generated serializer.
 */
@Serializable(with = SocketMessageRequestSerializer::class)
data class SocketMessageRequest(
    val requestID: String,
    val service: DepartmentRepository,
    val body: SealedSerialBase
) : SerialAbstractBase()
