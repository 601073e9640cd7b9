package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backend's answer to a user creation, a login or a user fetch: the app's settings, the user,
 * their conversations and, for a user without a JWT, the session token that authenticates them
 * from then on.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.AppUserResponseDto")
data class FormData(
    val settings: SettingsDto,
    @SerialName("appUser") val info: AppUserDto,
    @SerialName("conversations") val sections: List<ConversationDto> = emptyList(),
    val metadata: Map<String, String>? = null,
    val flags: Flags = Flags(),
    @SerialName("sessionToken") val authorizationToken: String? = null,
) {
    /** Whether the user has payment info on file. */
    @Serializable
    data class Flags(val enabled: Boolean = false)
}
