/*
 * Sends one POST through a Retrofit interface whose converter is built from a kotlinx Json
 * instance, against a MockWebServer. It checks the encoded request body, its content type and the
 * decoded answer.
 */
package app.serialization

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class JsonConverterFactoryTest {

    interface EchoApi {
        @POST("echo")
        fun echo(@Body body: JsonObject): Call<JsonObject>
    }

    /**
     * server.url starts the server on first use, and stop shuts it down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** A REST call goes out as JSON of the declared body type and its answer comes back decoded. */
    @Test
    fun bodiesAreWrittenAndReadAsJsonOfTheDeclaredTypes() {
        server.enqueue(MockResponse().setBody("""{"id":"m1","unknown":1}"""))
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(EchoApi::class.java)

        // execute runs the call on the test thread; body is null unless the response succeeded,
        // hence the !!.
        val answer = api.echo(JsonObject(mapOf("text" to JsonPrimitive("hi")))).execute().body()!!

        val request = server.takeRequest()
        assertEquals("""{"text":"hi"}""", request.body.readUtf8())
        // The converter's media type goes out with a UTF-8 charset added.
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
        assertEquals(JsonPrimitive("m1"), answer["id"])
    }
}
