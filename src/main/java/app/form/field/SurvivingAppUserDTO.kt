/*
 * Serializable pair of user identifiers; id is stored under the serialized key _id, and neither
 * field has a default.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SurvivingAppUserDTO")
internal data class SurvivingAppUserDTO(
    @SerialName("_id") val id: String,
    val userId: String
)
