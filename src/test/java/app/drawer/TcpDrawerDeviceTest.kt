/*
 * Each test starts a ServerSocket on a free port, served by a thread that reads one request,
 * records it and writes a canned reply. It then checks how TcpDrawerDevice.refund turns that reply
 * into a status. The failing cases cover a reply with success false, a successful reply that
 * carries an error, and a port where nothing listens.
 */
package app.drawer

import drawerstatus.AutomaticDrawerOperation
import drawerstatus.DrawerOperationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * The TCP cash drawer's protocol as TcpDrawerDevice speaks it: one JSON request a connection,
 * answered by one JSON reply. A socket on this machine plays the drawer.
 */
class TcpDrawerDeviceTest {

    /** Answers the first request with reply and keeps what it was sent. */
    private fun drawer(reply: String, received: MutableList<String>): ServerSocket {
        // Port 0 lets the system pick a free port, which callers read back as localPort.
        val server = ServerSocket(0)
        thread {
            server.accept().use { socket ->
                val buffer = ByteArray(4096)
                // One read of at most 4096 bytes is kept as the request.
                val read = socket.getInputStream().read(buffer)
                received.add(String(buffer, 0, read))
                // use closes the socket after the flush, so the connection ends after this single
                // reply.
                socket.getOutputStream().write(reply.toByteArray())
                socket.getOutputStream().flush()
            }
        }
        return server
    }

    @Test
    fun cashIsPaidOutInCentsAndTheDrawerReplyIsRead() {
        val received = mutableListOf<String>()
        val server = drawer(
            """{"success":true,"payload":{"amount":"12.50","motivation":"","amountReturned":"12.50"}}""",
            received
        )
        // server.use closes the listening socket once refund returns.
        val status = server.use { TcpDrawerDevice("127.0.0.1", it.localPort).refund(BigDecimal("12.50")) }

        assertTrue(received[0], received[0].contains("\"operation\":\"WITHDRAW\""))
        // 12.50 is sent as 1250 cents, as a string.
        assertTrue(received[0], received[0].contains("\"amount\":\"1250\""))
        // A refund is reported as a WITHDRAWAL operation.
        assertEquals(AutomaticDrawerOperation.WITHDRAWAL, status.automaticDrawerOperation)
        assertEquals(DrawerOperationResult.OK, status.automaticDrawerResponse)
        assertEquals(BigDecimal("12.50"), status.paid)
        assertEquals(true, status.open)
    }

    @Test
    fun refusedErrorOrUnreachableDrawerIsAFailure() {
        val refused = drawer("""{"success":false}""", mutableListOf())
        assertEquals(DrawerOperationResult.FAILURE,
            refused.use { TcpDrawerDevice("127.0.0.1", it.localPort).refund(BigDecimal.TEN).automaticDrawerResponse })

        val jammed = drawer("""{"success":true,"payload":{"amount":"10.00","motivation":"","error":"jam"}}""", mutableListOf())
        val status = jammed.use { TcpDrawerDevice("127.0.0.1", it.localPort).refund(BigDecimal.TEN) }
        assertEquals(DrawerOperationResult.FAILURE, status.automaticDrawerResponse)
        // The error field makes the result FAILURE even though success is true, and the drawer is
        // reported as not open.
        assertEquals(false, status.open)

        // The socket closes at once, leaving a port nothing listens on, so the connection is
        // refused.
        val port = ServerSocket(0).use { it.localPort }
        assertEquals(DrawerOperationResult.FAILURE,
            TcpDrawerDevice("127.0.0.1", port).refund(BigDecimal.TEN).automaticDrawerResponse)
    }
}
