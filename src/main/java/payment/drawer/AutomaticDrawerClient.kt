/*
 * Drives an automatic cash drawer over TCP, opening a new socket to mIp on PORT for each exchange:
 * one framed command is written, a fixed-length reply is read and the socket is closed.
 * startPayment sends a payment command up to MAX_CMD_RETRY times, then polls the status every 500
 * ms. It copies each parsed reply into one AutomaticDrawerStatusImpl and hands that object to
 * every listener until a reply reports the drawer closed. refund follows the same path with a
 * withdrawal command, one attempt and no cancel handling. DrawerSession supplies the prefix, the
 * framing and check(), whose failure after a failed exchange ends either operation with FAILURE.
 */
package payment.drawer

import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.Socket
import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException
import device.DrawerStatusMapper
import drawerstatus.AutomaticDrawerOperation as DrawerOperation
import drawerstatus.DrawerOperationResult
import payment.drawer.parser.parseAck
import payment.drawer.protocol.DrawerConnection
import payment.drawer.protocol.DrawerResponse
import payment.drawer.protocol.DrawerSession
import payment.drawer.result.DeviceResult
import payment.drawer.status.parseStatusResponse

class AutomaticDrawerClient(val mIp: String) : DrawerStatusMapper() {

    /**
     * Every connectionFactory() call yields a new SocketConnection with its own unconnected
     * socket, which is why each exchange below asks for a fresh connection.
     */
    private val session: DrawerSession = DrawerSession(
        connectionFactory = { SocketConnection() },
        { }
    )

    /**
     * Overwrites the result and every amount on each poll, so the status always holds the latest
     * reply; a reply whose value is false turns the result into FAILURE.
     */
    private fun applyResponse(response: DrawerResponse, impl: AutomaticDrawerStatusImpl) {
        impl.setAutomaticDrawerResponse(if (response.value) DrawerOperationResult.OK else DrawerOperationResult.FAILURE)
        impl.setAmount(response.amount.toAmount())
        impl.setPaid(response.paid.toAmount())
        impl.setChange(response.change.toAmount())
        impl.setMissingChange(response.missingChange.toAmount())
        impl.setOpen(response.open)
    }

    override fun startPayment(amount: BigDecimal): AutomaticDrawerStatus {
        val status = AutomaticDrawerStatusImpl()
        status.setAutomaticDrawerOperation(DrawerOperation.PAYMENT)

        // Clears any cancel request left over from an earlier call, so only requests made while
        // this payment runs are honoured.
        cancelled.set(false)

        var started = false
        var attempts = 0
        // MAX_CMD_RETRY counts total attempts: with 2, a refused first command is sent once more
        // after 500 ms, provided session.check() succeeds in between.
        while (!started && attempts < MAX_CMD_RETRY) {
            // Rebuilt on each attempt from the prefix, two command bytes, the amount in cents as
            // eight zero-padded ASCII digits, one further byte and the count 1 as "0001". If
            // toCents gives 1250, the digits are "00001250"; padStart never truncates, so more
            // than eight digits pass through unchanged.
            attempts++
            val openCmd = session.commandPrefix() + byteArrayOf(0x2E, 0x22) +
                amount.toCents().toString().padStart(8, '0').encodeToByteArray() + byteArrayOf(0x3A) +
                1.toString().padStart(4, '0').encodeToByteArray()

            // Any failure while talking to the drawer counts as a negative acknowledgement
            val connection = session.connectionFactory()
            // A failing close inside the catch is swallowed by runCatching, so the attempt still
            // yields a negative result instead of throwing.
            val ack: DeviceResult = try {
                connection.open()
                connection.write(session.frame(openCmd))
                val response = connection.readBytes(24)
                connection.close()
                parseAck(response)
            } catch (e: Throwable) {
                runCatching { connection.close() }
                DeviceResult(false)
            }
            if (ack.value) {
                started = true
            } else {
                // A failed check stops retrying at once; only a successful check leads to the
                // pause and the next attempt.
                val state = session.check()
                if (!state.value) {
                    return status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
                }
                try {
                    Thread.sleep(500L)
                } catch (e: InterruptedException) {
                }
            }
        }

        // Reached when both attempts were refused while each check succeeded; the status then
        // holds only PAYMENT and FAILURE.
        if (!started) {
            return status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
        }

        var open = true
        // Set once an accepted cancel is seen; polling still goes on until the drawer closes, and
        // CANCELED is applied only after the loop so later replies cannot overwrite it.
        var cancel = false

        // Polls every 500 ms until a parsed status reports the drawer closed or the thread is
        // interrupted; a failed query ends the payment when session.check() fails too.
        while (open) {
            try {
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                // An interrupt aborts the payment; the flag stays set for the caller.
                Thread.currentThread().interrupt()
                return status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
            }

            // getAndSet(false) consumes the request, so one cancel is handled once; it counts only
            // when session.check() succeeds, and an extra 500 ms pause follows either way.
            if (cancelled.getAndSet(false)) {
                val state = session.check()
                if (state.value) {
                    cancel = true
                }
                try {
                    Thread.sleep(500L)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }

            // The 63-byte reply is parsed by parseStatusResponse; any result that is not a
            // DrawerResponse counts as a failed query.
            val query = session.commandPrefix() + byteArrayOf(0x21, 0x2C)
            val connection = session.connectionFactory()
            val result: DeviceResult = try {
                connection.open()
                connection.write(session.frame(query))
                val response = connection.readBytes(63)
                connection.close()
                parseStatusResponse(response)
            } catch (e: Throwable) {
                runCatching { connection.close() }
                DeviceResult(false)
            }

            status.setAutomaticDrawerOperation(DrawerOperation.PAYMENT)

            // After a failed query the loop continues whenever session.check() succeeds, so there
            // is no limit on how long polling lasts while the drawer stays open.
            if (result is DrawerResponse) {
                applyResponse(result, status)

                if (!status.open) {
                    open = false
                }

                // Every listener receives the same mutable status object, including the final
                // reply with open false.
                listeners.forEach { it.onDrawerStatusChanged(status) }
            } else if (!session.check().value) {
                return status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
            }
        }

        // CANCELED replaces whatever result the last reply set, even OK.
        if (cancel) {
            status.setAutomaticDrawerResponse(DrawerOperationResult.CANCELED)
        }

        // The serialized form is produced but not used
        try {
            JSONSerializer.getInstance().getJSON(status)
        } catch (e: JSONSerializerException) {
        }

        return status
    }

    /**
     * Unlike startPayment, a refused acknowledgement returns FAILURE at once, without consulting
     * session.check() or retrying.
     */
    override fun refund(amount: BigDecimal): AutomaticDrawerStatus {
        val status = AutomaticDrawerStatusImpl()
        status.setAutomaticDrawerOperation(DrawerOperation.WITHDRAWAL)

        // Same amount format as the payment command, eight zero-padded digits in cents plus one
        // byte, but with no count field after it.
        val openCmd = session.commandPrefix() + byteArrayOf(0x2A, 0x26) +
            amount.toCents().toString().padStart(8, '0').encodeToByteArray() + byteArrayOf(0x3A)

        val connection = session.connectionFactory()
        val ack: DeviceResult = try {
            connection.open()
            connection.write(session.frame(openCmd))
            val response = connection.readBytes(24)
            connection.close()
            parseAck(response)
        } catch (e: Throwable) {
            runCatching { connection.close() }
            DeviceResult(false)
        }
        if (!ack.value) {
            return status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
        }

        var open = true

        // Ends when a reply reports the drawer closed; on interrupt, the flag is restored and
        // FAILURE is returned; after a failed query, FAILURE is returned when session.check() also
        // fails.
        while (open) {
            try {
                Thread.sleep(500L)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
            }

            val query = session.commandPrefix() + byteArrayOf(0x21) + byteArrayOf(0x2C)
            val connection = session.connectionFactory()
            val result: DeviceResult = try {
                connection.open()
                connection.write(session.frame(query))
                val response = connection.readBytes(63)
                connection.close()
                parseStatusResponse(response)
            } catch (e: Throwable) {
                runCatching { connection.close() }
                DeviceResult(false)
            }

            if (result is DrawerResponse) {
                applyResponse(result, status)

                if (!status.open) {
                    open = false
                }

                listeners.forEach { it.onDrawerStatusChanged(status) }
            } else if (!session.check().value) {
                return status.setAutomaticDrawerResponse(DrawerOperationResult.FAILURE)
            }
        }

        return status
    }

    /**
     * One socket per instance: a closed java.net.Socket cannot be reconnected, so each exchange
     * needs a new connection.
     */
    private inner class SocketConnection : DrawerConnection {
        private val socket = Socket()

        override fun open() {
            // The read timeout is set before connecting; a read blocking over 10 s, or a connect
            // over 5 s, throws, and callers treat that as a failed exchange.
            socket.soTimeout = SOCKET_TIMEOUT_MS
            socket.connect(InetSocketAddress(mIp, PORT), CONNECT_TIMEOUT_MS)
        }

        override fun write(data: ByteArray) {
            socket.getOutputStream().write(data)
            socket.getOutputStream().flush()
        }

        override fun readBytes(numBytes: Int): ByteArray {
            // A length of 0 reads up to the ETX byte (3) or the end of the stream
            return if (numBytes == 0) {
                // The ETX byte itself is not kept; read() returns 0..255 for data, so the mask
                // keeps each byte's value.
                val buf = mutableListOf<Int>()
                var b: Int = socket.getInputStream().read()
                while (b != 3 && b != -1) {
                    buf.add(b)
                    b = socket.getInputStream().read()
                }
                buf.map { (it and 0xFF).toByte() }.toByteArray()
            } else {
                val buffer = ByteArray(numBytes)
                // A reply opened by STX may come in several reads: reading goes on until its ETX,
                // a full buffer or the end of the stream; the remaining bytes stay zero.
                var read = 0
                do {
                    // A reply not starting with STX ends after this first read, even when shorter
                    // than numBytes. Example: numBytes 24, and the first read returns 10 bytes
                    // starting with STX without ETX; the next read asks for the remaining 14.
                    val n = socket.getInputStream().read(buffer, read, numBytes - read)
                    if (n < 0) break
                    read += n
                } while (read < numBytes && buffer[0] == DrawerSession.STX && DrawerSession.ETX !in buffer)
                buffer
            }
        }

        override fun close() {
            socket.close()
        }
    }

    companion object {
        const val PORT = 50100
        const val SOCKET_TIMEOUT_MS = 10000
        const val CONNECT_TIMEOUT_MS = 5000
        /**
         * Total number of attempts for the payment command, first one included.
         */
        const val MAX_CMD_RETRY = 2
    }
}
