package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app settings that come with a user's conversations.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SettingsDto")
internal data class SettingsDto(
    val multiConvoEnabled: Boolean = false,
)
