/*
 * Serializable Payload subtype holding three lists of RecyclerStatus and an optional error string.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.kmp.cashlogy.InventoryResponse")
data class InventoryResponse(
    @SerialName("coinsAndNotesRecyclersStatus")
    val recyclers: List<RecyclerStatus>,
    @SerialName("coinsAndNotesStackerStatus")
    val stackers: List<RecyclerStatus>,
    @SerialName("coinsAndNotesSafeStatus")
    val safeStatus: List<RecyclerStatus>? = null,
    val error: String? = null
) : Payload()
