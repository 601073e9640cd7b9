package app.form.field

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The metadata part of a file upload: the key-value pairs attached to the uploaded message.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UploadMetadataDto")
data class UploadMetadataDto(
    val metadata: Map<String, @Contextual Any>
)
