/*
 * Serializable request body carrying customer screens; the Kotlin property features is written and
 * read under the name "views".
 */
package app.serial

import app.customerdisplay.CustomerScreen
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.customerdisplay.entity.network.DisplayRequestBody")
data class DisplayRequestBody(@SerialName("views") val features: List<CustomerScreen>) : SealedSerialBase()
