/*
 * Posts one HelkLog as JSON to a fixed events endpoint with the caller's authorization value and
 * returns the raw response to the caller.
 */
package device.sastoken

import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class SendRequestCoroutine(
                       private val client: HttpClient,
                       private val log: HelkLog){
    /**
     * The authorization string goes into the Authorization header exactly as given, so the caller
     * must supply any scheme prefix it needs.
     */
    suspend operator fun invoke(authorization:String) : HttpResponse {
        return client.post {
            url("https://events.example/device-test-logs/messages")
            contentType(ContentType.parse("application/json; charset=utf-8"))
            headers {
                append(HttpHeaders.Accept,"*/*")
                append(HttpHeaders.Authorization,authorization)
                append(HttpHeaders.UserAgent,"ktor_client")
                append(HttpHeaders.Host,"events.example")
            }
            // Serializes the log with the shared Helk.json instance, so field names and default
            // handling follow that instance's settings.
            setBody(Helk.json.encodeToString(HelkLog.serializer(),log))
        }
    }
}
