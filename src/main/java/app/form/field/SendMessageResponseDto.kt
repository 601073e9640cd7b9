/*
 * Serializable reply to sending a message, carrying the resulting messages as a list.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendMessageResponseDto")
internal data class SendMessageResponseDto(
    val messages: List<MessageDto>
)
