/*
 * Models an activity payload that holds only a required type string.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property has no default, so decoding fails when type is absent.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.ActivityDataDto")
internal data class ActivityDataDto(
    @SerialName("type")
    val type: String,
)
