/*
 * Serializable location holding a name and an address, either of which may be null.
 */
package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.LocationDto")
data class LocationDto(
    val name: String?,
    val address: String?,
)
