/*
 * Serializable record of a user merge, naming the surviving app user, the user and a reason.
 */
package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.UserMerge")
public data class UserMerge(
    val survivingAppUserId: String,
    val userId: String,
    val reason: String
)
