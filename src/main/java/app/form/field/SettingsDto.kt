package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app settings that come with a user: how to reach the realtime channel, and whether typing
 * is shown.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SettingsDto")
data class SettingsDto(
    @SerialName("realtime") val author: RealtimeSettingsDto,
    val typing: TypingSettingsDto,
)

/**
 * The realtime channel's settings: its URL, and the retry interval, attempts and first delay (in
 * seconds) of its connection.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.RealtimeSettingsDto")
data class RealtimeSettingsDto(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Long,
    val maxConnectionAttempts: Int,
    val connectionDelay: Long,
)
