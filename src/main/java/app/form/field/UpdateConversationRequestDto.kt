/*
 * Serializable update request pairing a required client with optional metadata, whose values are
 * handled by contextual serializers looked up at runtime.
 */
package app.form.field

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UpdateConversationRequestDto")
data class UpdateConversationRequestDto(
    val client: ClientDto,
    val metadata: Map<String, @Contextual Any>? = null
)
