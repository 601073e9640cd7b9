/*
 * Language and country pair, serialized under a fixed name instead of its own class name.
 */
package app.customerdisplay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.customerdisplay.entity.CDLanguage")
data class CDLanguage(
    val language: String,
    val country: String
) {
    companion object
}
