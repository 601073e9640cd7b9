/*
 * Serializable pairing of a surviving app user with a reason string, identified by its fixed
 * serial name.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UserMergeDataDTO")
internal data class UserMergeDataDTO(
    val survivingAppUser: SurvivingAppUserDTO,
    val reason: String
)
