/*
 * Drives a cash payment device over HTTPS with JSON. Each operation builds a request object, sends
 * it through sendPostWithRetry, and branches on the concrete BaseResponse subtype that comes back.
 * startPayment first cancels any receipts the device lists as pending, then submits the payment
 * and hands off to resolveStatus. resolveStatus polls the status endpoint until a terminal state
 * is reached or the caller's callback stops it; in the latter case it cancels through
 * removePayment. checkWithdrawal follows a similar send, poll and finish sequence, and each
 * sendPostWithRetry call opens and closes its own HTTP client.
 */
package payment

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * ipAddress is used both as the DefaultRequest host and inside the URL built for each attempt.
 */
class VneDriver(private val ipAddress: String) {
    companion object {

    }

    /**
     * Matching is case-insensitive, so "Completed" maps to COMPLETED. Both "not_completed" and
     * "notcompleted" give NOT_COMPLETED, a null status gives DELETED, and any other text falls
     * back to NOT_COMPLETED.
     */
    fun parseStatus(status: String?): PaymentStatus {
        return when (status?.lowercase()) {
            "not_completed" -> PaymentStatus.NOT_COMPLETED
            "partial" -> PaymentStatus.PARTIAL
            "completed" -> PaymentStatus.COMPLETED
            "pending" -> PaymentStatus.PENDING
            "returned" -> PaymentStatus.RETURNED
            "deleted" -> PaymentStatus.DELETED
            "notcompleted" -> PaymentStatus.NOT_COMPLETED
            // Handle cases where status is null or unexpected values
            null -> PaymentStatus.DELETED
            else -> PaymentStatus.NOT_COMPLETED // Fallback in case of unexpected status
        }
    }

    /**
     * Sends a cancel with currentState as cancelType and reason as operatorName. Only when the
     * cancel reply is a PaymentResponse with status 2 does it poll the status endpoint, and it
     * keeps polling until a reply has status 1, with no attempt limit. Any other reply, including
     * an ErrorResponse after failed retries, returns at once without polling.
     */
    suspend fun removePayment(paymentId: String, reason: String?, currentState: Int) {
        val cancelRequest = PaymentCancelRequest(transactionId = paymentId, cancelType = currentState, operatorName = reason)
        val cancelResponse = sendPostWithRetry(cancelRequest, RequestType.PAYMENT_CANCEL)

        if (cancelResponse is PaymentResponse && cancelResponse.status == 2) {
            // Polling certification every 500ms
            do {
                // CancellationException is rethrown so the coroutine can still be stopped during
                // the wait; any other exception from delay is swallowed.
                try {
                    kotlinx.coroutines.delay(500)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed wait does not stop the polling
                }

                // Each round reuses the same paymentId. A reply that is not a PaymentResponse just
                // leads to another round after the next 500 ms wait.
                val statusRequest = PaymentStatusRequest(id = paymentId)
                val statusResponse = sendPostWithRetry(statusRequest, RequestType.PAYMENT_STATUS)

                if (statusResponse is PaymentResponse) {
                    if (statusResponse.status == 1) {
                        break // Polling successfully completed
                    }
                }
            } while (true)
        }
    }

    /**
     * Fetches the device's pending receipts and cancels each listed id with cancelType 2, passing
     * reference as the operator name. Returns silently if the reply is not a
     * PendingReceiptsResponse or its pendingList is null.
     */
    suspend fun handlePendingReceipts(reference: String) {
        val request = PendingReceiptsRequest()
        val response = sendPostWithRetry(request, RequestType.PENDING_RECEIPTS)

        if (response is PendingReceiptsResponse) {
            val pendingReceiptsData = response.pendingList ?: return

            with(pendingReceiptsData) {
                // The eight slots are checked in order and each non-null id is cancelled
                // sequentially, so each removePayment, including its polling, finishes before the
                // next one starts.
                id0?.let { removePayment(it, reference, 2) }
                id1?.let { removePayment(it, reference, 2) }
                id2?.let { removePayment(it, reference, 2) }
                id3?.let { removePayment(it, reference, 2) }
                id4?.let { removePayment(it, reference, 2) }
                id5?.let { removePayment(it, reference, 2) }
                id6?.let { removePayment(it, reference, 2) }
                id7?.let { removePayment(it, reference, 2) }
            }
        }
    }

    /**
     * Pending receipts are cleared before the new payment is sent, so the new payment starts only
     * after every listed cancel has returned. The callback is forwarded to resolveStatus and
     * invoked on each status reply.
     */
    suspend fun startPayment(amount: Int, reference: String, callback: (PaymentResponse) -> Boolean): PaymentStatus {
        handlePendingReceipts(reference)

        val request = PaymentRequest(amount, reference)
        val response = sendPostWithRetry(request, RequestType.PAYMENT)
        return resolveStatus(response, callback, reference)
    }

    suspend fun resolveStatus(
        response: BaseResponse,
        callback: (PaymentResponse) -> Boolean,
        reference: String
    ): PaymentStatus {

        // A PAYMENT reply that decodes first try is a PaymentResponseError (see
        // sendPostWithRetry). Any other type, such as WithdrawalResponseError or ErrorResponse,
        // ends here as NOT_COMPLETED without polling.
        if (response !is PaymentResponseError) return PaymentStatus.NOT_COMPLETED
        // requestNumber, as text, identifies the payment both for status polling and for the later
        // cancel.
        val requestNumber = response.requestNumber


        var statusResponse = sendPostWithRetry(
            PaymentStatusRequest(id = requestNumber.toString()),
            RequestType.PAYMENT_STATUS
        )
        // success holds the callback's latest verdict. It is checked only after the terminal-state
        // test, so a terminal reply takes precedence over a callback asking to stop.
        var success = false

        // Polling continues until the callback returns true
        do {

            if (statusResponse is PaymentResponse) {
                // The callback sees every PaymentResponse, including the one that ends the loop.
                success = callback(statusResponse)

                val globalStatus = statusResponse.status
                val paymentDetails = statusResponse.paymentDetails

                // Example: status 2 with inserted 1500, amount 1000 and notReturned 300 matches
                // the first branch. An absent notReturned also matches, since let yields null and
                // null != false. With notReturned 0, the second branch additionally needs
                // paymentDetails.status "notCompleted". Inserted equal to amount, e.g. 1000 and
                // 1000, never matches.
                val isSuccessful =
                    (globalStatus == 2 && !(paymentDetails?.inserted == null || paymentDetails.amount == null) && paymentDetails.inserted!! > paymentDetails.amount!! && paymentDetails.notReturned?.let { it != 0 } != false) ||
                            (globalStatus == 2 && !(paymentDetails?.inserted == null || paymentDetails.amount == null) && paymentDetails.inserted!! > paymentDetails.amount!! && paymentDetails.notReturned?.let { it == 0 } == true && paymentDetails.status == "notCompleted")

                // Exit if globalStatus is 1, or inserted > amount with notReturned missing or not 0,
                // or inserted > amount with notReturned as 0 and status "notCompleted"

                if (globalStatus == 1 || isSuccessful) {
                    // The result comes from paymentDetails.status, not the global status; a null
                    // paymentDetails or status becomes DELETED via parseStatus.
                    val finalStatus = statusResponse.paymentDetails?.status
                    return parseStatus(finalStatus)
                }
            }
            // Reached only for a non-terminal reply. A reply that is not a PaymentResponse leaves
            // success false, so polling continues.
            if (success) {
                break // Exit only if the callback confirms the polling can stop
            }

            // The next status request follows immediately; the only waits are the 2-second retry
            // delays inside sendPostWithRetry.
            statusResponse =
                sendPostWithRetry(
                    PaymentStatusRequest(id = requestNumber.toString()),
                    RequestType.PAYMENT_STATUS
                )
        } while (true)

        // The callback stopped the polling: cancel the payment
        removePayment(requestNumber.toString(), reference, 2)
        // Reached only after the callback stopped the polling and the cancel with cancelType 2 has
        // returned.
        return PaymentStatus.RETURNED
    }

    /**
     * Makes up to three attempts. Each attempt encodes with the serializer chosen by requestType
     * and decodes the reply into the matching response type. A non-OK HTTP status returns
     * ErrorResponse with its description at once. Any thrown exception, including decoding
     * failures and a cast failure when baseRequest does not match requestType, is printed and
     * retried after 2 seconds.
     */
    suspend fun sendPostWithRetry(
        baseRequest: BaseRequest,
        requestType: RequestType
    ): BaseResponse {
        val retries = 3
        // A fresh client per call; the finally block closes it on every exit path, including the
        // early returns inside the loop.
        val client = HttpClient(CIO).config {
            // expectSuccess false keeps non-2xx replies from throwing, so the status check below
            // can report them.
            expectSuccess = false
        }.config {
            install(DefaultRequest) {
                host = ipAddress
            }
        }
        try {
        for (attempt in 0 until retries) {
            try {
                // Construct the URL from the IP address and port
                val url = "https://${ipAddress}:443/selfcashapi"

                // Encode the request as JSON
                val requestJson = Json { encodeDefaults = true }
                // Any requestType not listed is encoded as a device status request.
                val requestBody = when (requestType) {
                    RequestType.PAYMENT -> requestJson.encodeToString(PaymentRequest.serializer(), baseRequest as PaymentRequest)
                    RequestType.PAYMENT_CANCEL -> requestJson.encodeToString(PaymentCancelRequest.serializer(), baseRequest as PaymentCancelRequest)
                    RequestType.PAYMENT_STATUS -> requestJson.encodeToString(PaymentStatusRequest.serializer(), baseRequest as PaymentStatusRequest)
                    RequestType.PENDING_RECEIPTS -> requestJson.encodeToString(PendingReceiptsRequest.serializer(), baseRequest as PendingReceiptsRequest)
                    RequestType.WITHDRAWAL -> requestJson.encodeToString(WithdrawalRequest.serializer(), baseRequest as WithdrawalRequest)
                    RequestType.WITHDRAWAL_STATUS -> requestJson.encodeToString(WithdrawalPollingRequest.serializer(), baseRequest as WithdrawalPollingRequest)
                    RequestType.END_WITHDRAWAL -> requestJson.encodeToString(EndWithdrawalRequest.serializer(), baseRequest as EndWithdrawalRequest)
                    RequestType.START_CASH_IN -> requestJson.encodeToString(RefillStartRequest.serializer(), baseRequest as RefillStartRequest)
                    RequestType.END_CASH_IN -> requestJson.encodeToString(RefillEndRequest.serializer(), baseRequest as RefillEndRequest)
                    else -> requestJson.encodeToString(DeviceStatusRequest.serializer(), baseRequest as DeviceStatusRequest)
                }

                // Send the POST request
                val response = client.post(url) {
                    contentType(ContentType.Application.Json)
                    setBody(requestBody)
                    header("User-Agent", "ktor client")
                }

                // Any status other than OK is reported without retrying
                if (response.status != HttpStatusCode.OK) {
                    return ErrorResponse(response.status.description)
                }

                // The body is read as raw bytes and decoded explicitly as UTF-8.
                val responseBody = String(response.body<ByteArray>(), Charsets.UTF_8)
                // ignoreUnknownKeys lets replies carry extra fields without a decoding failure.
                val responseJson = Json { ignoreUnknownKeys = true }
                return when (requestType) {
                    // A payment reply is tried first as PaymentResponseError, and only on a
                    // SerializationException as WithdrawalResponseError. resolveStatus polls only
                    // for the first.
                    RequestType.PAYMENT -> try {
                        responseJson.decodeFromString(PaymentResponseError.serializer(), responseBody)
                    } catch (e: SerializationException) {
                        responseJson.decodeFromString(WithdrawalResponseError.serializer(), responseBody)
                    }
                    RequestType.PAYMENT_CANCEL -> responseJson.decodeFromString(PaymentResponse.serializer(), responseBody)
                    RequestType.PAYMENT_STATUS -> responseJson.decodeFromString(PaymentResponse.serializer(), responseBody)
                    RequestType.PENDING_RECEIPTS -> responseJson.decodeFromString(PendingReceiptsResponse.serializer(), responseBody)
                    RequestType.WITHDRAWAL -> try {
                        responseJson.decodeFromString(WithdrawalResponse.serializer(), responseBody)
                    } catch (e: SerializationException) {
                        responseJson.decodeFromString(WithdrawalResponseError.serializer(), responseBody)
                    }
                    RequestType.WITHDRAWAL_STATUS -> responseJson.decodeFromString(WithdrawalPollingResponse.serializer(), responseBody)
                    RequestType.END_WITHDRAWAL -> responseJson.decodeFromString(EndWithdrawalResponse.serializer(), responseBody)
                    RequestType.START_CASH_IN -> responseJson.decodeFromString(RefillStartResponse.serializer(), responseBody)
                    RequestType.END_CASH_IN -> responseJson.decodeFromString(RefillEndResponse.serializer(), responseBody)
                    else -> responseJson.decodeFromString(DeviceStatusResponse.serializer(), responseBody)
                }

            } catch (e: Exception) {
                // Catch any exception (timeout, no internet, etc.)
                println(ErrorResponse(e.message))

                // Wait before retrying (2-second delay)
                kotlinx.coroutines.delay(2000)
            }
        }
        } finally {
            client.close()
        }
        // Reached only when all three attempts threw; the message includes the retry count.
        return ErrorResponse("Richiesta fallita dopo $retries tentativi.")
    }

    // Call this function to start the process
    suspend fun checkWithdrawal(
        requestNumber: Int,
        operatorId: String,
        pollingCallback: (WithdrawalPollingResponse) -> Boolean
    ): Boolean {
        // Sends the withdrawal, polls its status every 500 ms until pollingCallback returns true,
        // then ends the withdrawal. Returns true only if the end reply is an EndWithdrawalResponse
        // with requestStatus 1. The poll loop has no attempt limit, so the callback alone decides
        // when it stops.
        val withdrawalRequest = WithdrawalRequest(requestNumber, operatorId)

        // Step 1: Send the withdrawal and check if direct success (status = 1)
        val withdrawalResponse = sendPostWithRetry(withdrawalRequest, RequestType.WITHDRAWAL)
        // Continues only for a WithdrawalResponse with status 1. Error replies, other statuses and
        // any other response type return false before polling.
        if (withdrawalResponse is WithdrawalResponseError) return false
        if (withdrawalResponse is WithdrawalResponse && withdrawalResponse.status != 1) return false
        if (withdrawalResponse !is WithdrawalResponse) return false

        // Step 3: Start polling every 500ms with callback for each status check
        var success = false
        do {
            try {
                // Exceptions from the wait are caught here and the next poll follows.
                delay(500)
            } catch (e: Exception) {
                // A failed wait does not stop the polling
            }

            // Runs on Dispatchers.IO. The transactionId from the initial withdrawal reply
            // identifies every poll.
            val pollingResponse = withContext(Dispatchers.IO) {
                sendPostWithRetry(
                    WithdrawalPollingRequest(transactionId = withdrawalResponse.transactionId),
                    RequestType.WITHDRAWAL_STATUS
                )
            }

            // Replies of other types, such as an ErrorResponse after failed retries, never reach
            // the callback, so the loop continues.
            if (pollingResponse is WithdrawalPollingResponse) {
                success = pollingCallback(pollingResponse)
            }

        } while (!success)

        // Step 5: Once the callback confirms, end the withdrawal and report whether it succeeded
        val endResponse = withContext(Dispatchers.IO) {
            // EndWithdrawalRequest is built with no arguments, so no transaction id is passed to
            // it here.
            sendPostWithRetry(EndWithdrawalRequest(), RequestType.END_WITHDRAWAL)
        }
        return endResponse is EndWithdrawalResponse && endResponse.requestStatus == 1
    }
}
