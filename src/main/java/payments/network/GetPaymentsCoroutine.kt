/*
 * Sends a GET to the configured domain's /payments path and passes the whole GetPaymentsRequest as
 * JSON in a query parameter. The caller builds it with a PaymentsApi and a request, then invokes
 * it. Each call takes the client's httpClient value, adds the default headers from the
 * configuration, and attaches the access token as a cookie when one is set. The HttpResponse is
 * returned without any status check or body decoding.
 */
package payments.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import payments.model.GetPaymentsRequest

class GetPaymentsCoroutine(val client: PaymentsApi, val paymentRequest: GetPaymentsRequest) {
    suspend operator fun invoke(): HttpResponse {
        val httpClient = client.httpClient.value
        // The domain is appended as it stands, so a trailing slash in it produces a double slash
        // before payments.
        val urlString = StringBuilder().append(client.configuration.domain).append("/payments").toString()
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        // The parameters are read after url() has parsed the address, so any query already in the
        // domain string is kept and request is appended to it.
        val parameters = builder.url.parameters
        val json = Json.Default
        // The request is sent as JSON in the "request" query parameter.
        parameters.append("request", json.encodeToString(GetPaymentsRequest.serializer(), paymentRequest))
        with(PaymentsApi) { builder.headers.addDefaultHeaders(client.configuration) }
        builder.contentType(ContentType.Application.Json)
        // When no token is set, no Cookie header is added.
        if (client.accessToken != null) {
            builder.header("Cookie", "cassanova-app-access-token=" + client.accessToken)
        }
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
        return statement.execute()
    }
}
