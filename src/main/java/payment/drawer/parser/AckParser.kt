@file:JvmName("AckParser")

package payment.drawer.parser

import payment.drawer.protocol.DrawerSession
import payment.drawer.result.DeviceResult

/** The drawer's answer to a command: ACK (after an optional STX) accepts it, anything else refuses. */
fun parseAck(response: ByteArray): DeviceResult {
    val first = response.firstOrNull { it != DrawerSession.STX }
    return DeviceResult(first == DrawerSession.ACK)
}
