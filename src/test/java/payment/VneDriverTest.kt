package payment

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The automatic cash drawer's driver (self-cash API): a cash payment and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VneDriverTest {

    @Test
    fun cashPaymentOnUnreachableDrawerIsNotCompletedAfterRetries() {
        // Nothing answers on this machine's self-cash port: every request fails its three attempts.
        val driver = VneDriver("127.0.0.1")
        var polled = false
        val status = runBlocking {
            driver.startPayment(1250, "receipt 7") { polled = true; true }
        }
        assertEquals(PaymentStatus.NOT_COMPLETED, status)
        assertFalse("no status reply, so the callback never runs", polled)
    }

    @Test
    fun parseStatusReadsDeviceStatusText() {
        val driver = VneDriver("127.0.0.1")
        assertEquals(PaymentStatus.COMPLETED, driver.parseStatus("COMPLETED"))
        assertEquals(PaymentStatus.NOT_COMPLETED, driver.parseStatus("notCompleted"))
        assertEquals(PaymentStatus.RETURNED, driver.parseStatus("returned"))
        assertEquals(PaymentStatus.DELETED, driver.parseStatus(null))
        assertEquals(PaymentStatus.NOT_COMPLETED, driver.parseStatus("jammed"))
    }

    @Test
    fun paymentReplyWithTextMessageDecodesAsPaymentResponseError() {
        // The payment reply read the way sendPostWithRetry reads it; "mess" is text, as in the other replies.
        val reply = Json { ignoreUnknownKeys = true }.decodeFromString(
            PaymentResponseError.serializer(), """{"tipo":7,"req_status":2,"mess":"Pagamento in corso"}"""
        )
        assertEquals(7, reply.requestNumber)
        assertEquals("Pagamento in corso", reply.mess)
    }
}
