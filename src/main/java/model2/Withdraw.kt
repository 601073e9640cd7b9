/*
 * Describes a withdrawal payload in which amount and motivation are required. The fields
 * amountReturned and error default to null, so serialized input may omit them. Equality and
 * hashing compare all four fields.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.cashlogy.Withdraw")
class Withdraw(
    val amount: String,
    val motivation: String,
    val amountReturned: String? = null,
    val error: String? = null
) : Payload() {
    /**
     * Shorthand for a payload with only an amount: motivation becomes an empty string and the two
     * optional fields stay null.
     */
    constructor(amount: String) : this(amount, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Withdraw) return false
        if (amount != other.amount) return false
        if (motivation != other.motivation) return false
        if (amountReturned != other.amountReturned) return false
        return error == other.error
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + motivation.hashCode()
        result = 31 * result + (amountReturned?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Withdraw(amount=$amount, motivation=$motivation, amountReturned=$amountReturned, error=$error)"
    }
}
