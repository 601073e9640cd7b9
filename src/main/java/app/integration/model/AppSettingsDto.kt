/*
 * Settings object nested in AppDto.
 */
package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads the JSON key multiConvoEnabled; with no default, the key is required.
 */
@Serializable
@SerialName("zendesk.android.settings.internal.model.AppSettingsDto")
internal data class AppSettingsDto(
    @SerialName("multiConvoEnabled")
    val isMultiConvoEnabled: Boolean,
)
