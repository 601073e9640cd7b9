@file:JvmName("StatusParser")

package payment.drawer.status

import payment.drawer.protocol.DrawerResponse
import payment.drawer.protocol.DrawerSession
import payment.drawer.result.DeviceResult

/**
 * The drawer's status reply, ASCII between STX and ETX: "R:<ok 0/1>:<amount>:<paid>:<change>:
 * <missing change>:<open 0/1>", amounts in cents. A reply that does not read so gives a failed
 * DeviceResult.
 */
fun parseStatusResponse(response: ByteArray): DeviceResult {
    val text = response
        .dropWhile { it == DrawerSession.STX }
        .takeWhile { it != DrawerSession.ETX && it != 0.toByte() }
        .toByteArray()
        .decodeToString()
    val fields = text.split(':')
    if (fields.size != 7 || fields[0] != "R") {
        return DeviceResult(false)
    }
    val amounts = fields.subList(2, 6).map { it.trim().toLongOrNull() ?: return DeviceResult(false) }
    return DrawerResponse(
        value = fields[1] == "1",
        amount = amounts[0],
        paid = amounts[1],
        change = amounts[2],
        missingChange = amounts[3],
        open = fields[6] == "1"
    )
}
