/*
 * Pairs a value with a quantity, both required strings, for kotlinx serialization.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.cashlogy.RecyclerStatus")
data class RecyclerStatus(
    val value: String,
    val quantity: String
)
