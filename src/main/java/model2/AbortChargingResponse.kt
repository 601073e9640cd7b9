/*
 * Serializable Payload subtype with two optional strings; absent keys decode to null through their
 * defaults.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.cashlogy.AbortChargingResponse")
data class AbortChargingResponse(
    val amountReturned: String? = null,
    val error: String? = null
) : Payload()
