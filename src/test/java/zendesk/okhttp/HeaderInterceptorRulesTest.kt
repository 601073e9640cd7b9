package zendesk.okhttp

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The header rules: values are made ASCII, and blank or missing values send no header. */
class HeaderInterceptorRulesTest {
    @Test
    fun valuesAreAsciiAndBlankOrNullValuesAreLeftOut() {
        val server = MockWebServer()
        server.enqueue(MockResponse())
        server.start()
        try {
            val interceptor = HeaderInterceptor(
                setOf(
                    "X-Name" to suspend { "Zoë Ærø" },
                    "X-Blank" to suspend { "   " },
                    "X-Missing" to suspend { null },
                    "X-Kept" to suspend { "plain" },
                )
            )
            val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
            client.newCall(Request.Builder().url(server.url("/")).header("X-Kept", "first").build()).execute().close()
            val request = server.takeRequest()
            // é-like letters keep their base letter, letters with no ASCII base are dropped.
            assertEquals("Zoe r", request.getHeader("X-Name"))
            assertNull(request.getHeader("X-Blank"))
            assertNull(request.getHeader("X-Missing"))
            // The header is added beside one the request already has.
            assertEquals(listOf("first", "plain"), request.headers.values("X-Kept"))
        } finally {
            server.shutdown()
        }
    }
}
