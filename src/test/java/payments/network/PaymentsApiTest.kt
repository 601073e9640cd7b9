package payments.network

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.model.GetPaymentsRequest
import payments.model.PaymentResult
import payments.model.PaymentResult2
import payments.model.ProcessPaymentRequest
import stubs.backend.BackendStore
import stubs.backend.BackendStubServer
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL

/**
 * The external payment client (PaymentsApi) against the payments API's stand-in on this machine:
 * a QR payment is started, polled until the customer pays, and the payment taken comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentsApiTest {

    private val server = BackendStubServer(BackendStore.demo(), 0).apply { start() }

    @After
    fun stop() = server.stop()

    private fun client(password: String) = PaymentsApi().apply {
        configuration = ExternalPaymentConfiguration(Credentials2("demo", password), "13.0.0", server.domain(), "IT")
    }

    @Test
    fun qrPaymentIsPolledUntilTheCustomerPays() = runBlocking {
        val api = client("demo")
        val started = api.handleResponse(ProcessPaymentRequest("qrpay", BigDecimal("12.50"), null, 7L))
        assertTrue(started.toString(), started is PaymentResult2.ContinueWithQr)
        // The first call had no token: the API refused it and the client logged in with its credentials.
        assertNotNull(api.accessToken)

        val poll = GetPaymentsRequest(7L, (started as PaymentResult2.ContinueWithQr).metadata)
        assertEquals(PaymentResult.PendingResult(1000), api.handleRequest(poll))

        // The customer pays at the QR code's address.
        val pay = URL(started.qr).openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        assertEquals(200, pay.responseCode)

        val done = api.handleRequest(poll)
        assertTrue(done.toString(), done is PaymentResult.SuccessResult)
        assertEquals(BigDecimal("12.50"), (done as PaymentResult.SuccessResult).payments.single().amount)
    }

    @Test
    fun refusedLoginUnknownPaymentAndBadRequestAreErrors() = runBlocking {
        val refused = client("wrong").handleResponse(ProcessPaymentRequest("qrpay", BigDecimal.TEN, null, 7L))
        assertTrue(refused.toString(), refused is PaymentResult2.Error)

        val api = client("demo")
        val zero = api.handleResponse(ProcessPaymentRequest("qrpay", BigDecimal.ZERO, null, 7L))
        assertTrue(zero.toString(), zero is PaymentResult2.Error)
        val unknown = api.handleRequest(GetPaymentsRequest(7L, null))
        assertTrue(unknown.toString(), unknown is PaymentResult.ErrorResult)
    }
}
