/*
 * Serializable display record: id, description, pairing code and a list of feature types.
 */
package app.customerdisplay

import kotlinx.serialization.Serializable

@Serializable
data class CDCustomerDisplay(
    val id: String,
    val description: String,
    val pairingCode: String,
    val features: List<CDFeatureType>,
)
