package payment

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A reply of the automatic cash drawer's self-cash API. [resultCode] and [resultMessage] are set
 * only by replies built on this side (an [ErrorResponse] or a fixed device status); they are not
 * read from the wire.
 */
@Serializable
sealed class BaseResponse(
    @Transient val resultCode: Int = 0,
    @Transient val resultMessage: String? = null,
) {
    /** The reply's req_status, where the reply carries one. */
    open val status: Int
        get() = findStatus() ?: resultCode

    open fun findStatus(): Int? = null
}
