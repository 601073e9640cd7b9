/*
 * Serializable source of a message: a required type plus an optional id and session id.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageSourceDto")
data class MessageSourceDto(
    val id: String?,
    val type: String,
    val sessionId: String?
)
