/*
 * Wraps one Settings value as the top-level object that kotlinx.serialization encodes and decodes
 * for a settings response.
 */
package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.settings.internal.model.SettingsResponseDto")
data class SettingsResponseDto(
    val settings: Settings
)
