package app.form.field

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, integrationId, pushNotificationToken and appVersion have no defaults, so decoding fails if
 * any is absent. The nullable ones may still arrive as null.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ClientDto")
public data class ClientDto(
    val id: String,
    val status: String? = null,
    val lastSeen: String? = null,
    // Always written and expected in the payload, even though it has a default.
    @Required val platform: String = "android",
    val integrationId: String,
    val pushNotificationToken: String?,
    val appVersion: String?,
    val displayName: String? = null,
    val info: ClientInfo? = null,
)
