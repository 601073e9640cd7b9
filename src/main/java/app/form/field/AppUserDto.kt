package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user as the messaging backend knows them: its id, the host app's external id (userId) and
 * the profile it was given.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.AppUserDto")
data class AppUserDto(
    val id: String,
    @SerialName("userId") val dataId: String? = null,
    @SerialName("givenName") val dataComponentId: String? = null,
    @SerialName("surname") val dataSubId: String? = null,
    @SerialName("email") val dataAuth: String? = null,
    @SerialName("locale") val dataPage: String? = null,
    @SerialName("signedUpAt") val coeBaseUrl: String? = null,
)
