/*
 * Wraps one page of messages for serialization, with nullable flags saying whether earlier or
 * later pages exist.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageListResponseDto")
data class MessageListResponseDto(
    val messages: List<MessageDto>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
)
