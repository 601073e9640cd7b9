package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The ids of up to eight payments left pending on the drawer (the "pending_list" of a reply). */
@Serializable
@SerialName("PendingReceipt")
data class PendingReceipt(
    val id0: String? = null,
    val id1: String? = null,
    val id2: String? = null,
    val id3: String? = null,
    val id4: String? = null,
    val id5: String? = null,
    val id6: String? = null,
    val id7: String? = null,
)
