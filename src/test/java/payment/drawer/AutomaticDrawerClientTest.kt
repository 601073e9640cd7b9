package payment.drawer

import app.inventory.model.AutomaticDrawerListener
import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus
import drawerstatus.AutomaticDrawerOperation
import drawerstatus.DrawerOperationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * The automatic cash drawer as AutomaticDrawerClient drives it: one framed command a connection
 * (STX, terminal prefix, command, ETX), acknowledged, then status polls until the drawer closes.
 * A socket on this machine, on the drawer's port, plays the drawer.
 */
class AutomaticDrawerClientTest {

    /** Answers each command it gets with the next reply (null: hangs up without one). */
    private fun drawer(replies: List<String?>, received: MutableList<String>): ServerSocket {
        val server = ServerSocket(AutomaticDrawerClient.PORT, 50, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            for (reply in replies) {
                val socket = try { server.accept() } catch (e: Exception) { return@thread }
                socket.use {
                    val command = ByteArrayOutputStream()
                    var b = it.getInputStream().read()
                    while (b != -1 && b != 3) { command.write(b); b = it.getInputStream().read() }
                    synchronized(received) { received.add(command.toByteArray().drop(1).toByteArray().decodeToString()) }
                    if (reply != null) {
                        // A '|' in a reply splits it into two TCP segments, sent 200 ms apart.
                        "\u0002$reply\u0003".split('|').forEachIndexed { i, part ->
                            if (i > 0) Thread.sleep(200)
                            it.getOutputStream().write(part.encodeToByteArray())
                            it.getOutputStream().flush()
                        }
                    }
                }
            }
        }
        return server
    }

    private val ack = "\u0006"

    @Test
    fun aPaymentIsTakenInCentsAndPolledUntilTheDrawerCloses() {
        val received = mutableListOf<String>()
        val seen = mutableListOf<Boolean?>()
        val status = drawer(listOf(ack, "R:1:00001250:00002000:00000750:00000000:1", "R:1:00001250:00002000:00000750:00000000:0"), received).use {
            AutomaticDrawerClient("127.0.0.1").apply {
                setListener(object : AutomaticDrawerListener {
                    override fun onDrawerStatusChanged(status: AutomaticDrawerStatus) { seen.add(status.open) }
                })
            }.startPayment(BigDecimal("12.50"))
        }

        assertEquals("01.\"00001250:0001", received[0])
        assertEquals("01!,", received[1])
        assertEquals(AutomaticDrawerOperation.PAYMENT, status.automaticDrawerOperation)
        assertEquals(DrawerOperationResult.OK, status.automaticDrawerResponse)
        assertEquals(BigDecimal("12.50"), status.amount)
        assertEquals(BigDecimal("20.00"), status.paid)
        assertEquals(BigDecimal("7.50"), status.change)
        assertEquals(false, status.open)
        assertEquals(listOf<Boolean?>(true, false), seen)
    }

    @Test
    fun aStatusReplySplitAcrossSegmentsIsReadWhole() {
        // Refused at first, the drawer answers the check in two segments, then takes the payment.
        val status = drawer(listOf("\u0015", "R:1:00001000:00000000:0|0000000:00000000:1", ack,
                "R:1:00001000:00001000:00000000:00000000:0"), mutableListOf()).use {
            AutomaticDrawerClient("127.0.0.1").startPayment(BigDecimal.TEN)
        }
        assertEquals(DrawerOperationResult.OK, status.automaticDrawerResponse)
        assertEquals(BigDecimal("10.00"), status.paid)
    }

    @Test
    fun aRefusedCommandWithASilentDrawerFails() {
        val payment = drawer(listOf("\u0015", null), mutableListOf()).use {
            AutomaticDrawerClient("127.0.0.1").startPayment(BigDecimal.TEN)
        }
        assertEquals(DrawerOperationResult.FAILURE, payment.automaticDrawerResponse)

        val refund = drawer(listOf("\u0015"), mutableListOf()).use {
            AutomaticDrawerClient("127.0.0.1").refund(BigDecimal.TEN)
        }
        assertEquals(AutomaticDrawerOperation.WITHDRAWAL, refund.automaticDrawerOperation)
        assertEquals(DrawerOperationResult.FAILURE, refund.automaticDrawerResponse)
    }

    @Test(timeout = 5000)
    fun aDrawerThatStopsAnsweringWhilePolledFails() {
        // The command is taken, then the status query and the check get no reply.
        val payment = drawer(listOf(ack, null, null), mutableListOf()).use {
            AutomaticDrawerClient("127.0.0.1").startPayment(BigDecimal.TEN)
        }
        assertEquals(DrawerOperationResult.FAILURE, payment.automaticDrawerResponse)

        val refund = drawer(listOf(ack, null, null), mutableListOf()).use {
            AutomaticDrawerClient("127.0.0.1").refund(BigDecimal.TEN)
        }
        assertEquals(DrawerOperationResult.FAILURE, refund.automaticDrawerResponse)
    }
}
