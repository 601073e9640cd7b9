/*
 * Bundles a success flag with an optional payload into a serializable reply. Equality, hashing and
 * the text form are all built from just those two fields, so two replies match when the flags and
 * the payloads compare equal.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.cashlogy.Response")
class Response2(val isSuccess: Boolean, val payload: Payload?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Response2) return false

        if (isSuccess != other.isSuccess) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text form prints Response rather than Response2, matching the serial name given
        // above.
        return "Response(isSuccess=$isSuccess, payload=$payload)"
    }
}
