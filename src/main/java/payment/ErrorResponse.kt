/*
 * Serializable error reply that hands its code and message up to BaseResponse.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.vne.ErrorResponse")
data class ErrorResponse(
    val code: Int,
    val message: String? = null
): BaseResponse(code, message) {
    /**
     * Shorthand that fixes the code at 2.
     */
    constructor(message: String?): this(2, message = message)
}
