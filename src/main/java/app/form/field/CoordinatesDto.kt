package app.form.field

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a geographic coordinates.
 *
 * @property latitude The latitude value.
 * @property longitude The longitude value.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.CoordinatesDto")
internal data class CoordinatesDto(
    @SerialName("lat")
    val latitude: Double,
    @SerialName("long")
    val longitude: Double,
) {
    /**
     * Replaces the generated data class text so it shows the serialized keys lat and long instead
     * of property names.
     */
    override fun toString(): String {
        return "CoordinatesDto(lat=$latitude, long=$longitude)"
    }
}
