/*
 * Serializable hopper status whose JSON keys come from SerialName, while stacker and
 * totalInRecycle keep their property names; only error and mess are required, and the other fields
 * become null when absent from the input.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default encoder settings, the null-defaulted fields are left out when encoding.
 */
@Serializable
@SerialName("com.torvifen.kmp.vne.HopperStatus")
data class HopperStatus(
    @SerialName("error")
    val error: Int,
    @SerialName("mess")
    val message: String,
    @SerialName("moneta_1")
    val coin1: Int? = null,
    @SerialName("moneta_2")
    val coin2: Int? = null,
    @SerialName("moneta_5")
    val coin5: Int? = null,
    @SerialName("moneta_10")
    val coin10: Int? = null,
    @SerialName("moneta_20")
    val coin20: Int? = null,
    @SerialName("moneta_50")
    val coin50: Int? = null,
    @SerialName("moneta_100")
    val coin100: Int? = null,
    @SerialName("moneta_200")
    val coin200: Int? = null,
    val stacker: Int? = null,
    val totalInRecycle: Int? = null
)
