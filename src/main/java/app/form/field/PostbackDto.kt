/*
 * Models a postback payload that holds only a required action identifier.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property has no default, so decoding fails when actionId is absent.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.PostbackDto")
internal data class PostbackDto(
    @SerialName("actionId")
    val actionId: String,
)
