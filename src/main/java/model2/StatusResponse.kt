/*
 * Holds a status payload made of four optional text fields. Each field defaults to null, so
 * serialized input may leave any of them out, and equality, hashing and the text form use all four
 * in declaration order.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.cashlogy.StatusResponse")
class StatusResponse(
    val recyclers: String? = null,
    val stacker: String? = null,
    val safe: String? = null,
    val error: String? = null,
) : Payload() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusResponse) return false

        if (recyclers != other.recyclers) return false
        if (stacker != other.stacker) return false
        if (safe != other.safe) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from recyclers and folds in each later field as 31 times the previous
        // result plus that field's hash, with null counting as 0; all four null gives 0.
        var result = recyclers?.hashCode() ?: 0
        result = 31 * result + (stacker?.hashCode() ?: 0)
        result = 31 * result + (safe?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusResponse(recyclers=$recyclers, stacker=$stacker, safe=$safe, error=$error)"
    }
}
