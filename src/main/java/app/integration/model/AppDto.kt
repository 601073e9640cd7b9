/*
 * Holds an app record decoded with kotlinx.serialization, including its nested settings.
 */
package app.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key _id fills id.
 */
@Serializable
@SerialName("zendesk.android.settings.internal.model.AppDto")
internal data class AppDto(
    @SerialName("_id")
    val id: String,
    val status: String,
    val name: String,
    val settings: AppSettingsDto,
)
