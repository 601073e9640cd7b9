/*
 * Serializable pair of a name and a label, both required when decoding.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendFieldSelectDto")
public data class SendFieldSelectDto(
    val name: String,
    val label: String,
)
