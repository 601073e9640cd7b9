/*
 * Keeps the latest customer-screen request for each display feature and forwards stored requests
 * to registered display handlers, collecting each handler's reply into a ReceiptDetails. submit
 * wraps its arguments in a CustomerScreen.Qr and passes it to process, which stores the request
 * first and sends only while enabled is true. dispatch removes the feature's stored request, runs
 * each matching handler's block on the main dispatcher, and then sends what is left. Both paths
 * choose handlers with findHandlers and build each payload with prepare, which share the requests
 * map and the handlers flow.
 */
package cdc.server

import app.customerdisplay.CustomerScreen
import app.customerdisplay.DisplayFeatureName
import app.customerdisplay.ReceiptDetail
import app.customerdisplay.ReceiptDetailError
import app.customerdisplay.ReceiptDetails
import app.customerdisplay.ReceiptResult
import app.customerdisplay.toScreenType
import co.touchlab.kermit.Logger
import display.RetryOnFailureContinuation
import filters.ColumnFilter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import payment.StockStatusQuery

/**
 * Local CDC server. The received requests are stored in [requests] and sent to the display
 * devices through [handlers].
 */
class CdcServer : HandleAuthErrorContinuation {
    /**
     * Registered display handlers keyed by feature name; findHandlers reads only the current map
     * value, so a handler added later is seen by the next call.
     */
    val handlers: MutableStateFlow<HashMap<DisplayFeatureName, RetryOnFailureContinuation>> = MutableStateFlow(
        hashMapOf()
    )

    /**
     * Server enabled/disabled, if disabled no request is sent to the displays
     */
    val enabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Every time a request is received, it is stored in this map. Having [DisplayFeatureName]
     * as key allows to have one entry by type of display. Requests are stored until the feature
     * is dispatched.
     */
    val requests = hashMapOf<DisplayFeatureName, CustomerScreen>()

    init {
        ColumnFilter.create(StockStatusQuery(6))
        StartupExceptionHandler(this)
    }

    /**
     * Unlike process, this does not check enabled. The feature's request is removed first, so it
     * is not sent: with QR and BILL stored, dispatch(QR) leaves only the Bill request, and a
     * handler targeting both screens receives just that one. With no handler the result is SUCCESS
     * with an empty list; otherwise any ReceiptDetailError makes it FAILURE.
     */
    override suspend fun dispatch(feature: DisplayFeatureName): ReceiptDetails {
        requests.remove(feature)
        val results = arrayListOf<ReceiptDetail>()
        val handlers = findHandlers(feature)
        return if (handlers.isEmpty()) {
            ReceiptDetails(ReceiptResult.SUCCESS, results)
        } else {
            handlers.forEach { handler ->
                // Runs the handler's setup for this feature on the main thread
                withContext(Dispatchers.Main) {
                    handler.invokeHandlerBlock(feature)
                }
                // Built after the handler block has run, from the requests stored at that moment.
                val storedFeatures = handler.prepare()
                val handlerResult = handler.send(storedFeatures)
                results.add(handlerResult)
            }
            val result = if (results.any { it is ReceiptDetailError }) ReceiptResult.FAILURE else ReceiptResult.SUCCESS
            ReceiptDetails(result, results)
        }
    }

    override suspend fun submit(title: String, message: HashMap<String, String>, referenceId: String): ReceiptDetails =
        process(CustomerScreen.Qr(title, referenceId, message))

    /**
     * Keeps the stored requests whose screen type equals the screen type of any of this handler's
     * targets. The list follows the map's iteration order, not arrival order, and is empty when
     * nothing matches.
     */
    fun RetryOnFailureContinuation.prepare(): ArrayList<CustomerScreen> {
        val storedFeatures = arrayListOf<CustomerScreen>()
        requests.values.forEach { request ->
            // Keeps the stored requests that this handler can display
            if (this.targets().any { it.toScreenType() == request.toScreenType() }) storedFeatures.add(request)
        }
        return storedFeatures
    }

    /**
     * Maps the feature name to its CustomerScreen subtype and keeps every handler with at least
     * one target of that subtype, so one handler can serve several features; an empty result means
     * no handler matches.
     */
    fun findHandlers(feature: DisplayFeatureName): ArrayList<RetryOnFailureContinuation> {
        val handlers = handlers.value.values
        val handlersForFeature = arrayListOf<RetryOnFailureContinuation>()
        handlers.forEach { handler ->
            val targets = handler.targets()
            when (feature) {
                DisplayFeatureName.QR -> if (targets.any { it is CustomerScreen.Qr }) handlersForFeature += handler
                DisplayFeatureName.SLIDESHOW -> if (targets.any { it is CustomerScreen.Slideshow }) handlersForFeature += handler
                DisplayFeatureName.SIGNATURE -> if (targets.any { it is CustomerScreen.Signature }) handlersForFeature += handler
                DisplayFeatureName.BILL -> if (targets.any { it is CustomerScreen.Bill }) handlersForFeature += handler
                DisplayFeatureName.NFC -> if (targets.any { it is CustomerScreen.Nfc }) handlersForFeature += handler
                DisplayFeatureName.ERECEIPT -> if (targets.any { it is CustomerScreen.Receipt }) handlersForFeature += handler
            }
        }
        return handlersForFeature
    }

    /**
     * Stores a [CustomerScreen.Qr] and sends the stored requests to every handler of its feature
     */
    suspend fun process(qr: CustomerScreen.Qr): ReceiptDetails {
        // The request is stored before the enabled check, so a request made while disabled is kept
        // and sent by a later process or dispatch call.
        requests[qr.toScreenType()] = qr
        if (!enabled.value) {
            return ReceiptDetails(ReceiptResult.SUCCESS, arrayListOf())
        }
        val results = arrayListOf<ReceiptDetail>()
        val handlers = findHandlers(qr.toScreenType())
        return if (handlers.isEmpty()) {
            // No handlers are recorded for this type, that means no connected display has this
            // feature installed.
            val result = when (qr.toScreenType()) {
                DisplayFeatureName.QR -> ReceiptResult.FAILURE
                DisplayFeatureName.SLIDESHOW -> ReceiptResult.FAILURE
                DisplayFeatureName.SIGNATURE -> ReceiptResult.FAILURE
                DisplayFeatureName.BILL -> ReceiptResult.SUCCESS
                DisplayFeatureName.NFC -> ReceiptResult.FAILURE
                DisplayFeatureName.ERECEIPT -> ReceiptResult.SUCCESS
            }
            ReceiptDetails(result, results)
        } else {
            handlers.forEach { handler ->
                val storedFeatures = handler.prepare()
                val handlerResult = handler.send(storedFeatures)
                results.add(handlerResult)
            }
            val result = if (results.any { it is ReceiptDetailError }) {
                // The same table applies when any handler returned an error: for BILL with one
                // failing handler the result is SUCCESS, but the error still appears in the
                // returned list.
                when (qr.toScreenType()) {
                    DisplayFeatureName.QR -> ReceiptResult.FAILURE
                    DisplayFeatureName.SLIDESHOW -> ReceiptResult.FAILURE
                    DisplayFeatureName.SIGNATURE -> ReceiptResult.FAILURE
                    DisplayFeatureName.BILL -> ReceiptResult.SUCCESS
                    DisplayFeatureName.NFC -> ReceiptResult.FAILURE
                    DisplayFeatureName.ERECEIPT -> ReceiptResult.SUCCESS
                }
            } else {
                ReceiptResult.SUCCESS
            }
            ReceiptDetails(result, results)
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key so it can be installed in a coroutine
     * context; on an uncaught exception it logs the exception and turns the server off.
     */
    class StartupExceptionHandler(
        private val cdc: CdcServer
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val logger = Logger.withTag("CDCServer")
            logger.e(exception) { "Impossible to start the server, exception handler" }
            // With enabled false, process still stores requests but no longer sends them.
            cdc.enabled.value = false
        }
    }
}
