/*
 * Serializable response that wraps a single customer display Settings object.
 */
package app.serial

import app.customerdisplay.Settings
import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponseBody(
    val settings: Settings
) : SerialBase()
