// PaymentStep.kt compile (they wait on app/printing2/ReceiptPrinter.kt).
package app.procedure

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.payment.procedure.SubProcedure
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioResultImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.service.entity.impl.CurrencyImpl
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * A card payment: the payment step asks the device's app for the amount by broadcast, and the
 * terminal's answer, handed to the running step as the payment helpers do, pays or fails it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardPaymentTest {

    /**
     * The smallest concrete payment step: a fixed name and no next step, so once the payment
     * succeeds the procedure has nothing left to run and ends.
     */
    class CardStep(procedure: BaseProcedure, context: Context) : PaymentStep(procedure, context) {
        override fun getStepName() = "card"
        override fun getNext(): BaseStep? = null
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Extras of every payment-request broadcast the step sends, in order; each test expects
     * exactly one.
     */
    private val requests = mutableListOf<Bundle>()
    /**
     * Listener events in the order they arrive, so the tests can compare the whole sequence.
     */
    private val events = mutableListOf<String>()

    /** The currency manager is static: later tests start the app, which keeps one already set. */
    @After
    fun clearCurrency() {
        CurrencyManager.instance = null
    }

    @Before
    fun setUp() {
        // The currency is EUR with two decimals, so the request should carry the
        // java.util.Currency for EUR.
        CurrencyManager.instance = CurrencyManager().apply { currency = CurrencyImpl().apply { setCode("EUR"); setNumberOfDecimals(2) } }
        // Registered with the local broadcast manager for the request action, so the test sees
        // what the step sends to the device's app. The request is expected to carry extras.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent) { requests += intent.extras!! }
        }, IntentFilter("NEXI.ACTION_PAYMENT_REQUEST"))
    }

    /**
     * Builds a procedure around a CardStep, drives that step directly instead of resuming the
     * procedure, and hands it the terminal's answer after the request has gone out.
     */
    private fun pay(result: AlroVioResult): BaseProcedure {
        val procedure = object : BillProcedure(context, BillImpl()) {
            override fun createInitialStep(): BaseStep = CardStep(this, context)
        }
        // Each callback appends a short tag, and failures also record the error message, so one
        // list shows both the order and the outcome.
        procedure.listeners.add(object : StepListener {
            override fun onStepStart(step: BaseStep) { events += "start" }
            override fun onStepInput(step: BaseStep, extras: Bundle?) {}
            override fun onStepFailure(step: BaseStep, error: StepError?) { events += "failure ${error?.message}" }
            override fun onStepWarning(step: BaseStep, error: StepErrorImpl?) {}
            override fun onStepFinish(step: BaseStep) { events += "finish" }
            override fun onFinish() { events += "end" }
            override fun onCancel() { events += "cancel" }
        })
        // Right after construction the current step is the initial CardStep that createInitialStep
        // returned.
        val step = procedure.mCurrentStep as CardStep
        step.reset()
        // The 12.50 amount set here is the value the broadcast must carry as "amount".
        val payment = PaymentImpl().apply { setId("p1"); setAmount(BigDecimal("12.50")) }
        // The device's config turns off printTicketOnPOS, and the request is expected to pass
        // false on.
        step.onPaymentDone(payment, AlroVioImpl().apply { setModel("NEXI"); setConfig("{\"printTicketOnPOS\":false}") })
        // Local broadcasts are delivered through the main looper, so it is run until idle before
        // the request list is read or the answer is handed in.
        shadowOf(Looper.getMainLooper()).idle()
        // The terminal's answer reaches the step that waits for it, as the helpers hand it over.
        @Suppress("UNCHECKED_CAST")
        (procedure.mCurrentStep.unwrap() as SubProcedure<AlroVioResult>).accept(result)
        return procedure
    }

    @Test
    fun anApprovedCardPaymentKeepsTheTerminalReceiptAndEnds() {
        // An approved result with receipt text, which should end up on the processed payment.
        val procedure = pay(AlroVioResultImpl().setResult(true).setCardTransactionReceipt("CARD OK"))

        // single() also checks that exactly one request was broadcast.
        assertEquals(BigDecimal("12.50"), requests.single().getSerializable("amount"))
        assertEquals(java.util.Currency.getInstance("EUR"), requests.single().getSerializable("currency"))
        assertEquals(false, requests.single().getBoolean("printTicketOnPOS"))
        assertEquals(listOf("CARD OK"), procedure.processedPayments.map { it.receipt })
        // start, finish, end with no failure: the step finished and, having no next step, the
        // procedure ended.
        assertEquals(listOf("start", "finish", "end"), events)
    }

    @Test
    fun aRefusedCardPaymentFailsTheStep() {
        val procedure = pay(AlroVioResultImpl().setResult(false))

        // A refusal records no processed payment.
        assertEquals(emptyList<Any>(), procedure.processedPayments)
        // The failure carries the app's transaction-error string rather than anything the terminal
        // sent, and neither finish nor end follows.
        assertEquals(listOf("start", "failure ${context.getString(app.res.R.string.info_dialog_msg_transaction_error)}"), events)
    }
}
