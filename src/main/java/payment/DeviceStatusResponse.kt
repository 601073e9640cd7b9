/*
 * Device status reply decoded by kotlinx.serialization; every field is nullable and defaults to
 * null, so absent JSON keys decode without error.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("DeviceStatusResponse")
@Serializable
data class DeviceStatusResponse(
    @SerialName("tipo")
    val tipoRequest: Int? = null,
    @SerialName("req_status")
    val typeRequestStatus: Int? = null,
    @SerialName("recycler")
    val recycler: RecyclerStatus? = null,
    @SerialName("hopper")
    val hopper: HopperStatus? = null,
) : BaseResponse(1, null)
