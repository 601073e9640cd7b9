package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An activity (such as "conversation:read") the user sends into a conversation.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendActivityDataRequestDto")
internal data class SendActivityDataRequestDto(
    val author: AuthorDto,
    val activity: ActivityDataDto
)
