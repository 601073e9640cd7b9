/*
 * Serializable model holding one required image aspect ratio string, so decoding fails if it is
 * missing.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.DisplaySettingsDto")
data class DisplaySettingsDto(
    val imageAspectRatio: String
)
