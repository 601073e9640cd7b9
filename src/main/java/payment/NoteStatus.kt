/*
 * Carries a serializable record of optional integers, several of them stored under wire keys that
 * differ from the property names.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a missing key decodes as null.
 */
@Serializable
@SerialName("com.torvifen.kmp.vne.NoteStatus")
data class NoteStatus(
    @SerialName("valore")
    val value: Int? = null,
    @SerialName("quantita")
    val quantity: Int? = null,
    val alert: Int? = null,
    @SerialName("min_level")
    val minLevel: Int? = null,
    @SerialName("max_level")
    val maxLevel: Int? = null,
)
