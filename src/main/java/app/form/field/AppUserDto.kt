package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user as the messaging backend knows them; userId is the host app's external id.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.AppUserDto")
internal data class AppUserDto(
    val id: String,
    val userId: String? = null,
    val givenName: String? = null,
    val surname: String? = null,
)
