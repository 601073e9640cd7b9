package payments.network

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import http.pipeline.HttpResponse
import app.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.io.IOException
import payments.model.GetPaymentsResponse
import payments.model.PollingRequest
import payments.model.ProcessPaymentRequest
import payments.model.ProcessPaymentResponse
import transport.RequestHandler

public class PaymentsApi : RequestHandler() {
    public override var accessToken: String? = null

    // Configuration
    public override var configuration: ExternalPaymentConfiguration = ExternalPaymentConfiguration()

    private val client by lazy { ClientFactory.create() }

    public override suspend fun handleRequest(request: PollingRequest): GetPaymentsResponse {
        val response = retryWithTokenRefresh { client.buildPaymentCoroutine(request) }

        return when {
            response != null && response.isSuccessfulStatus() -> {
                response.body<GetPaymentsResponse>()
            }
            else                                              -> {
                GetPaymentsResponse.ErrorResult(
                    "Communication error with server ( ${response?.status ?: "Offline"})"
                )
            }
        }
    }

    override suspend fun handleResponse(request: ProcessPaymentRequest): ProcessPaymentResponse {
        val response = retryWithTokenRefresh { client.buildProcessPaymentCoroutine(request) }

        return when {
            response != null && response.isSuccessfulStatus() -> {
                response.body<ProcessPaymentResponse>()
            }
            else                                              -> {
                ProcessPaymentResponse.Error(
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
        var counter = 0

        return try {
            var result = block()
            if (result.status == HttpStatusCode.Unauthorized && counter < maxRetryCount) {
                // Reset the token
                var tokenResult: HttpResponse

                do {
                    tokenResult = fetchAccessToken()

                    when {
                        tokenResult.isSuccessfulStatus() -> {
                            // Token successfully retrieved, set it to provide it for future calls
                            accessToken = tokenResult.body<AccessToken>().token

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

    private companion object {
        fun HeadersBuilder.addDefaultHeaders(configuration: ExternalPaymentConfiguration) {
            set(HttpHeaders.UserAgent, "ktor client")
            set("api-version", configuration.apiVersion)
            set("language", configuration.language)
        }
    }
}
