package payment.drawer.protocol

import payment.drawer.result.DeviceResult

/**
 * The drawer's status reply: whether the operation went well, the amounts in cents (asked, paid
 * in, change given, change the drawer could not give) and whether the operation is still open.
 */
class DrawerResponse(
    value: Boolean,
    val amount: Long,
    val paid: Long,
    val change: Long,
    val missingChange: Long,
    val open: Boolean
) : DeviceResult(value)
