package payment

/**
 * Every field defaults to null, so a message missing any key still decodes.
 */
@on.SerialName("DeviceStatusResponse")
@on.Serializable
data class DeviceStatusResponse(
    @on.SerialName("tipo")
    val tipoRequest: Int? = null,
    @on.SerialName("req_status")
    val typeRequestStatus: Int? = null,
    @on.SerialName("recycler")
    val recycler: RecyclerStatus? = null,
    @on.SerialName("hopper")
    val hopper: HopperStatus? = null,
) : BaseResponse(1, null)
