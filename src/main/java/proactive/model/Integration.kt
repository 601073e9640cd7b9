/*
 * A serializable pair of an integration id and its platform type.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Integration")
internal data class Integration(
    val id: String,
    val type: IntegrationType
)
