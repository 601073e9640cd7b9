package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings for the typing indicator functionality.
 *
 * Use these settings to control if the typing indicator is enabled or disabled.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.TypingSettingsDto")
data class TypingSettingsDto internal constructor(val enabled: Boolean)
