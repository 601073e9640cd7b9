package app.form.field

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An action of a message item, as the backend sends it. [handlerType] names the
 * conversation.model.MessageHandler; the other values are read only by the handlers that use them.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ActionDto")
public data class ActionDto(
    val id: String? = null,
    val identifier: String,
    val handlerType: String,
    val success: Boolean? = null,
    val expires: String? = null,
    val orbTenantId: String? = null,
    val queryParams: Map<String, @Contextual Any>? = null,
    val url: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val state: String? = null,
    val fmChannel: String? = null,
    val isDefault: Boolean? = null,
    val size: String? = null,
)
