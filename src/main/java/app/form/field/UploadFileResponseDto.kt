/*
 * Serializable holder for one message id string, whose serial name stays fixed regardless of the
 * Kotlin package.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UploadFileResponseDto")
internal data class UploadFileResponseDto(
    val messageId: String
)
