package payment.drawer.protocol

import payment.drawer.result.DeviceResult
import payment.drawer.status.parseStatusResponse

/**
 * The framing of the automatic drawer's protocol: every command is STX, the terminal prefix, the
 * command bytes and ETX. connectionFactory gives a fresh connection for each command; onFailure is
 * told when the drawer does not answer a check.
 */
class DrawerSession(
    val connectionFactory: () -> DrawerConnection,
    val onFailure: () -> Unit
) {

    /** The terminal prefix that starts every command: the cash register's number, "01". */
    fun commandPrefix(): ByteArray = byteArrayOf(0x30, 0x31)

    fun frame(command: ByteArray): ByteArray = byteArrayOf(STX) + command + byteArrayOf(ETX)

    /** Asks the drawer for its status: true when it answers with a status reply. */
    fun check(): DeviceResult {
        val connection = connectionFactory()
        val answered = try {
            connection.open()
            connection.write(frame(commandPrefix() + byteArrayOf(0x21, 0x2C)))
            val response = connection.readBytes(63)
            connection.close()
            parseStatusResponse(response) is DrawerResponse
        } catch (e: Throwable) {
            runCatching { connection.close() }
            false
        }
        if (!answered) {
            onFailure()
        }
        return DeviceResult(answered)
    }

    companion object {
        const val STX: Byte = 0x02
        const val ETX: Byte = 0x03
        const val ACK: Byte = 0x06
    }
}
