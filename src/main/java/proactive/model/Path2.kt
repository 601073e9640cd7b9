/*
 * A serializable path that maps the snake_case JSON keys path_id and zrl_version to properties and
 * carries a condition.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Path")
internal data class Path(
    @SerialName("path_id") val pathId: String,
    @SerialName("zrl_version") val zrlVersion: String,
    val condition: Condition
)
