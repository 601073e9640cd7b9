package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name acts as the polymorphic type tag; pendingList holds one PendingReceipt, and is null
 * when absent.
 */
@Serializable
@SerialName("PendingReceiptsResponse")
data class PendingReceiptsResponse(
    /**
     *     Indica il tipo di lista richiesta.
     */
    @SerialName("tipo")
    val type: Int,
    /**
     *     numero di elementi inseriti nella lista
     */
    @SerialName("list_length")
    val listLength: Int,

    @SerialName("pending_list")
    val pendingList: PendingReceipt? = null,
) : BaseResponse()
