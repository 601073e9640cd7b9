/*
 * Logout request body, serialized under a fixed serial name and carrying only the client
 * description.
 */
package user.model

import app.form.field.ClientDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.user.model.LogoutRequestBody")
internal data class LogoutRequestBody(
    val client: ClientDto
)
