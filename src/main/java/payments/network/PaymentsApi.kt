/*
 * Sends payment requests through a lazily built Ktor CIO client and turns the HTTP replies into
 * result objects. Both request methods wrap their call in retryWithTokenRefresh. On a 401 reply,
 * that helper fetches a new token with the configured credentials, stores it in accessToken and
 * repeats the call. A reply counts as success only for 200, 201 or 202, and then its JSON body is
 * decoded. Any other status, or no reply at all, becomes an error result.
 */
package payments.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import kotlinx.serialization.json.Json
import payments.model.GetPaymentsRequest
import payments.model.PaymentResult
import payments.model.PaymentResult2
import payments.model.ProcessPaymentRequest
import transport.RequestHandler

public class PaymentsApi : RequestHandler() {
    public override var accessToken: String? = null

    // Configuration
    public override var configuration: ExternalPaymentConfiguration = ExternalPaymentConfiguration()

    /**
     * Built on the first use of client; unknown JSON keys are ignored, so extra fields sent by the
     * server do not make body decoding fail.
     */
    val httpClient = lazy {
        HttpClient(CIO) {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
    }

    private val client by httpClient

    public override suspend fun handleRequest(request: GetPaymentsRequest): PaymentResult {
        val response = retryWithTokenRefresh { GetPaymentsCoroutine(this, request)() }

        // The body is decoded only for 200, 201 or 202; any other status skips decoding entirely.
        return when {
            response != null && response.isSuccessfulStatus() -> {
                response.body<PaymentResult>()
            }
            else                                              -> {
                // A null response means an IOException occurred, so the message shows "Offline"
                // instead of a status.
                PaymentResult.ErrorResult(
                    "Communication error with server ( ${response?.status ?: "Offline"})"
                )
            }
        }
    }

    override suspend fun handleResponse(request: ProcessPaymentRequest): PaymentResult2 {
        val response = retryWithTokenRefresh { ProcessPaymentCoroutine(this, request)() }

        // Same decision as handleRequest, but the result types come from the process-payment
        // model.
        return when {
            response != null && response.isSuccessfulStatus() -> {
                response.body<PaymentResult2>()
            }
            else                                              -> {
                PaymentResult2.Error(
                    "Communication error with server ( ${response?.status ?: "Offline"})"
                )
            }
        }
    }

    // Private helpers

    /**
     * Retry the given call if the server answers with a `401 Unauthorized` status.
     * The client will try again a maximum of [maxRetryCount] times to get an access token.
     * Returns `null` if an [IOException] occurs.
     *
     * @param [maxRetryCount] the max number of attempts to get an access token.
     * @param [block] the call to repeat, if it failed because of token expiration.
     */
    private suspend fun retryWithTokenRefresh(
        maxRetryCount: Int = 1,
        block: suspend () -> HttpResponse
    ): HttpResponse? {
        // Counts the token refreshes done, so repeats of block stay within maxRetryCount.
        var counter = 0

        return try {
            var result = block()
            // Only a 401 starts a refresh; every other status, errors included, is returned
            // unchanged.
            if (result.status == HttpStatusCode.Unauthorized && counter < maxRetryCount) {
                // Reset the token
                var tokenResult: HttpResponse

                do {
                    tokenResult = fetchAccessToken()

                    when {
                        // If the token fetch fails, the token endpoint's own response is returned,
                        // so callers see its status rather than the original 401.
                        tokenResult.isSuccessfulStatus() -> {
                            // Token successfully retrieved, set it to provide it for future calls
                            accessToken = tokenResult.body<AccessToken2>().token

                            // Incrementing before the repeat bounds the loop. With the default
                            // maxRetryCount of 1, a second 401 leaves counter at 1, the loop ends
                            // and that 401 is returned.
                            counter++
                            result = block()
                        }
                        else                             -> return tokenResult // stop retrying
                    }
                } while (result.status == HttpStatusCode.Unauthorized && counter < maxRetryCount)
            }
            result
        } catch (exception: IOException) {
            null
        }
    }

    private suspend fun fetchAccessToken(): HttpResponse {
        // The account code and password go out as query parameters of a GET request, with the
        // default headers added.
        return client.get("${configuration.domain}/access-token") {
            headers {
                addDefaultHeaders(configuration)
            }
            contentType(ContentType.Application.Json)

            parameter("code", configuration.credentials.accountCode)
            parameter("password", configuration.credentials.password)
            parameter("longterm", "true")
        }
    }

    // Companion Object

    internal companion object {
        /**
         * Sets the user agent, and sends the API version and language from the configuration on
         * each call that uses it.
         */
        fun HeadersBuilder.addDefaultHeaders(configuration: ExternalPaymentConfiguration) {
            set(HttpHeaders.UserAgent, "ktor client")
            set("api-version", configuration.apiVersion)
            set("language", configuration.language)
        }
    }
}
