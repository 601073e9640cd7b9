/*
 * Sends a POST to the configured domain's /process-payment path, with the ProcessPaymentRequest as
 * a body declared as JSON. It takes the same steps as the GET coroutine: default headers from the
 * configuration, then an access-token cookie when a token is set, then execution through an
 * HttpStatement on the client's httpClient value. The HttpResponse is returned without checking
 * its status.
 */
package payments.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import payments.model.ProcessPaymentRequest

class ProcessPaymentCoroutine(val client: PaymentsApi, val paymentRequest: ProcessPaymentRequest) {
    suspend operator fun invoke(): HttpResponse {
        val httpClient = client.httpClient.value
        val urlString = StringBuilder().append(client.configuration.domain).append("/process-payment").toString()
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        with(PaymentsApi) { builder.headers.addDefaultHeaders(client.configuration) }
        builder.contentType(ContentType.Application.Json)
        // The body stays a typed object at this point. A converter for the JSON content type set
        // above has to turn it into bytes when the request is sent.
        builder.setBody(paymentRequest)
        if (client.accessToken != null) {
            builder.header("Cookie", "cassanova-app-access-token=" + client.accessToken)
        }
        builder.method = HttpMethod.Post
        val statement = HttpStatement(builder, httpClient)
        return statement.execute()
    }
}
