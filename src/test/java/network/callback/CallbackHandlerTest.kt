package network.callback

import app.okhttp.OkHttpIoException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import java.io.IOException
import java.net.SocketTimeoutException

class CallbackHandlerTest {

    private fun failWith(e: IOException): Throwable {
        val handler = CallbackHandler()
        handler.request = HttpRequestBuilder().apply { url("http://localhost:1/messages") }.build()
        return runCatching {
            runBlocking {
                suspendCancellableCoroutine<Any> { continuation ->
                    handler.continuation = continuation
                    handler.onFailure(OkHttpClient().newCall(Request.Builder().url("http://localhost:1/").build()), e)
                }
            }
        }.exceptionOrNull()!!
    }

    // kotlinx.coroutines may hand back a copy of the error that has the original as its cause.
    private fun assertPassedOn(expected: Throwable, actual: Throwable) =
        assertTrue(actual === expected || actual.cause === expected)

    @Test
    fun failuresAreMappedToTheErrorTheCallerSees() {
        // A connect timeout and a read timeout are told apart by the message.
        assertTrue(failWith(SocketTimeoutException("failed to connect to localhost")) is ConnectTimeoutException)
        val read = failWith(SocketTimeoutException("timeout"))
        assertTrue(read is io.ktor.client.network.sockets.SocketTimeoutException && read !is ConnectTimeoutException)
        // The engine's wrapper is replaced by its cause; other errors pass as they are.
        val cause = IllegalStateException("refused")
        assertPassedOn(cause, failWith(OkHttpIoException(cause)))
        val other = IOException("reset")
        assertPassedOn(other, failWith(other))
    }

    @Test
    fun aResponseResumesTheCaller() {
        // The server's answer comes from an interceptor; the call is enqueued as the engine does.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        val handler = CallbackHandler()
        val response = runBlocking {
            withTimeout(10_000) {
                suspendCancellableCoroutine<Any> { continuation ->
                    handler.continuation = continuation
                    client.newCall(Request.Builder().url("http://localhost:1/messages").build()).enqueue(handler)
                }
            }
        }
        assertEquals(200, (response as Response).code)
    }
}
