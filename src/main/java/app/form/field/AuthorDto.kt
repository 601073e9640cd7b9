/*
 * Serializable record pairing an app user and role with their client; only sessionId may be left
 * out.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.AuthorDto")
public data class AuthorDto(
    val client: ClientDto,
    val appUserId: String,
    val role: String,
    val sessionId: String? = null,
)
