/*
 * Login request body, serialized under a fixed serial name; appUserId and sessionToken default to
 * null, so callers may omit them.
 */
package user.model

import app.form.field.ClientDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.user.model.LoginRequestBody")
internal data class LoginRequestBody(
    val userId: String,
    val client: ClientDto,
    val appUserId: String? = null,
    val sessionToken: String? = null
)
