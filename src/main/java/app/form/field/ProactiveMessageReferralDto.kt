package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tells a conversation which proactive message (by its text) brought the user in.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ProactiveMessageReferralDto")
internal data class ProactiveMessageReferralDto(
    val text: String?,
    val author: AuthorDto,
)
