package transport

import payments.model.GetPaymentsRequest
import payments.model.PaymentResult
import payments.model.PaymentResult2
import payments.model.ProcessPaymentRequest
import payments.network.ExternalPaymentConfiguration

/**
 * The client of the payments API as the external payment steps use it: handleResponse starts a
 * payment, handleRequest polls it. PaymentsApi is the implementation.
 */
abstract class RequestHandler {
    abstract var accessToken: String?

    abstract var configuration: ExternalPaymentConfiguration

    abstract suspend fun handleResponse(request: ProcessPaymentRequest): PaymentResult2

    abstract suspend fun handleRequest(request: GetPaymentsRequest): PaymentResult
}
