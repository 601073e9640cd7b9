/*
 * Builds SOAP envelopes around WSDL requests, posts them over HTTP to a service on the local host,
 * and parses the XML reply with a Simple XML Persister. sendRequest lives in the companion, and
 * each call opens and closes its own connection. The singleton instance holds the stacker event
 * subject that CashinfinityAutomaticDrawer observes, along with a counter used for request ids.
 */
package com.torvifen.cassanova.alrovio.drawer.cashinfinity

import android.content.Context
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.BaseLoader
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.BaseProcedure
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.CoverChargeService
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlRequest
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.common.WsdlResponse
import com.torvifen.cassanova.alrovio.drawer.cashinfinity.wsdl.event.StackerEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.apache.commons.io.IOUtils
import org.simpleframework.xml.core.Persister
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CashinfinityManager @Inject constructor() {

    /**
     * State has no fields, so every State equals every other State and all of them share one hash
     * code.
     */
    class State {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is State
        }

        override fun hashCode() = 39584

        override fun toString() = "State(enabled=false, connected=false)"
    }

    @Inject lateinit var context: Context

    init {
        // State subjects are created but not kept
        BehaviorSubject.createDefault(State())
        BehaviorSubject.create<Any>()
    }

    /**
     * A PublishSubject replays nothing, so an observer only sees events emitted after it
     * subscribes.
     */
    val eventSubject: PublishSubject<StackerEvent> = PublishSubject.create()

    val deviceName = "CASHINFINITY"

    private var requestCounter = 0

    /**
     * The id is the date as yyMMdd followed by the counter modulo 1000, padded to four digits. For
     * example, a counter of 1003 gives 0003. The first of the four digits is therefore always 0,
     * and ids repeat every 1000 calls within a day.
     */
    fun nextId() = SimpleDateFormat("yyMMdd", Locale.getDefault()).format(Date()) +
        String.format("%04d", requestCounter++ % 1000)

    companion object {
        const val TAG = "GLORY"

        const val INVENTORY_IN_TYPE = 3
        const val INVENTORY_AVAILABLE_TYPE = 4

        const val EVENT_PORT = 5111

        const val HEARTBEAT_TIMER = 24L

        // Wraps the request in a CoverChargeService envelope with a BaseLoader header and a
        // BaseProcedure body, posts it, and returns the WsdlResponse parsed from the reply.
        fun sendRequest(request: WsdlRequest): WsdlResponse {
            val serial = Persister()
            val serialRequest = CoverChargeService().apply {
                setHeader(BaseLoader())
                setBody(BaseProcedure().apply {
                    setContent(request)
                })
            }

            var connection: HttpURLConnection? = null
            var response: WsdlResponse

            try {
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    serial.write(serialRequest, byteArrayOutputStream)
                    byteArrayOutputStream.flush()
                    String(byteArrayOutputStream.toByteArray(), Charsets.UTF_8)
                }
            } catch (e: Exception) {
            }

            try {
                val endpoint = "http://127.0.0.1:8080/axis2/services/BrueBoxService"
                val url = URL(endpoint)
                connection = url.openConnection() as HttpURLConnection
                connection.apply {
                    requestMethod = "POST"
                    doInput = true
                    doOutput = true
                    addRequestProperty("SOAPAction", request.getSoapAction())
                    setRequestProperty("Content-Type", "text/xml; charset=utf-8")
                    // A read timeout of 0 waits without limit for the reply. Connecting gives up
                    // after 15 seconds with an exception that reaches the caller.
                    readTimeout = 0
                    connectTimeout = 15000
                }

                val outputStream = connection.outputStream

                serial.write(serialRequest, outputStream)
                outputStream.flush()

                // Replies other than 200 are still parsed, from the error stream, so an error body
                // can still yield a response object.
                val inputStream = if (connection.responseCode != HttpURLConnection.HTTP_OK)
                    connection.errorStream else connection.inputStream

                response = serial.read<CoverChargeService>(
                    CoverChargeService::class.java,
                    IOUtils.toString(inputStream)
                ).let {
                    // If the body content is missing or is not a WsdlResponse, the caller gets a
                    // fresh response marked failed instead of an exception. Parse errors from read
                    // still propagate.
                    if (it.getBody().getContent() != null && it.getBody().getContent() is WsdlResponse) {
                        it.getBody().getContent() as WsdlResponse
                    } else WsdlResponse().apply {
                        markFailed()
                    }
                }
            } finally {
                // This runs even when writing, reading or parsing throws. There is no catch, so
                // the exception then leaves sendRequest.
                connection?.disconnect()
            }

            return response
        }

        fun currentTime(): String {
            // HH is a 24-hour clock, so 13:05:09 formats as 130509.
            return SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
        }
    }
}
