package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A form field as the messaging backend sends it inside a form message; type names the kind
 * (text, email, select) and only the values of that kind are set.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.MessageFieldDto")
internal data class MessageFieldDto(
    val id: String,
    val name: String,
    val type: String,
    val label: String? = null,
    val description: String? = null,
    val placeholder: String? = null,
    val hint: String? = null,
    val minLength: Int? = null,
    val maxLength: Int? = null,
    val options: List<MessageFieldOptionDto>? = null,
    val maxOptions: Int? = null,
    val preselectedOptions: List<MessageFieldOptionDto>? = null,
)
