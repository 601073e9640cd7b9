/*
 * Serializable buy-action state; MessageMapper yields PAID only for the DTO state "paid", else
 * OFFERED.
 */
package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageActionBuyState")
public enum class MessageActionBuyState {
    OFFERED,
    PAID
}
