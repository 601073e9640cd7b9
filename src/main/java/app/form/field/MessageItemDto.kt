/*
 * Holds one serializable message item: a required title and actions list, plus optional
 * description, size, media and metadata fields.
 */
package app.form.field

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata values are marked contextual, so their serializer must come from the runtime
 * serializers module.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageItemDto")
data class MessageItemDto(
    val title: String,
    val description: String?,
    val actions: List<ActionDto>,
    val size: String?,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?
)
