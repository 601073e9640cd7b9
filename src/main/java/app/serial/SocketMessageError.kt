/*
 * Serializable error that pairs a numeric code with a message.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable
class SocketMessageError(val code: Int, val message: String) {
    /**
     * A code-only error gets an empty message.
     */
    constructor(code: Int) : this(code, "")
}
