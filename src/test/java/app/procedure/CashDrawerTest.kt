/*
 * Exercises cash payment through a drawer that the app reaches over TCP, played by a one-shot
 * server socket on the loopback address. Each test queues the drawer's JSON answer on a background
 * thread before the UI or procedure sends its request, then waits on the main looper until the
 * expected result shows. The server thread passes the raw request text to the test through a
 * blocking queue. Setup stores a licence with the required module, a mock printer for receipts,
 * and the drawer device mapped to cash. The teardown clears static managers and closes the socket
 * so the next test starts fresh.
 */
package app.procedure

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationModuleImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.ModuleImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.ReceiptProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.ringUpByTiles
import com.torvifen.cassanova.lite.ui.fragment.storeBarItems
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentType
import java.math.BigDecimal
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * Cash through an automatic cash drawer (a CASHLOGY on a TCP listener of this machine): Cash on
 * the items tab's bill bar asks the drawer for the bill's amount; the drawer's answer stores the
 * bill with what was paid and the change, or its refusal shows the drawer's error.
 */
@RunWith(RobolectricTestRunner::class)
class CashDrawerTest {

    /**
     * Port 0 lets the system choose a free port, which is then written into the drawer's stored
     * config. The backlog of 1 is enough for the single connection each test expects.
     */
    private val drawer = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
    /**
     * Filled by the server thread and polled by the test thread, so neither has to block the
     * other.
     */
    private val requests = LinkedBlockingQueue<String>()

    @After
    fun stop() {
        // Closing the socket also ends a server thread still blocked in accept if no request ever
        // arrived.
        drawer.close()
        // The managers hold static instances, so they are cleared here so that one test's licence
        // and operator state does not reach the next.
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    /** The drawer answers its one request with answer. */
    private fun answer(answer: String) = thread(isDaemon = true) {
        // Accepts one connection, answers it and closes it. The daemon flag keeps a thread that
        // never receives a connection from holding the JVM open.
        drawer.accept().use { socket ->
            val buffer = ByteArray(4096)
            // A single read of up to 4096 bytes is taken as the whole request, and only the bytes
            // actually read are turned into text.
            requests.put(String(buffer, 0, socket.getInputStream().read(buffer)))
            // The answer is written back on the same connection and flushed before use closes the
            // socket.
            socket.getOutputStream().write(answer.toByteArray())
            socket.getOutputStream().flush()
        }
    }

    @Test
    fun paidTwentyGivesChangeAndStoresTheBill() {
        // The drawer reports 15.20 due, 20.00 paid and 4.80 change, and these are the figures the
        // stored bill must show.
        answer("""{"success":true,"payload":{"type":"payment","amount":"15.20","payments":[{"type":"cash","amount":"15.20","paid":"20.00","change":"4.80","status":"completed"}]}}""")
        val activity = payInCash()

        // JSONObject parses the request text once the server thread has queued it.
        val request = JSONObject(waitFor { requests.poll() })
        assertEquals("CHARGING_PAYMENT", request.getString("operation"))
        // The amount goes to the drawer in cents as a string: 15.20 becomes "1520".
        assertEquals("1520", request.getJSONObject("payload").getString("amount"))
        val bill = ViewModelProvider(activity)[BillViewModel::class.java].billMachine.getCurrentBill()
        // The receipt button sits inside the step list of the receipt dialog, so the test waits
        // until the dialog and that row have been built before clicking.
        waitFor { dialogView(activity)?.findViewById<RecyclerView>(R.id.stepsRecyclerView)?.findViewById<Button>(R.id.bntClassicReceipt) }
            .performClick()
        // The bill is stored only after the receipt choice, so the test polls storage until a bill
        // with this id appears.
        val stored = waitFor { StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.firstOrNull() as Bill? }
        assertEquals(PaymentType.CASH, stored.payments.single().paymentType)
        // compareTo is used because BigDecimal equality also compares scale, so 20.00 and 20.0
        // would not be equal. The cash payment holds the 20.00 paid, not the 15.20 due.
        assertEquals(0, BigDecimal("20.00").compareTo(stored.payments.single().amount))
        assertEquals(0, BigDecimal("4.80").compareTo(stored.change))
        // The bill amount stays at the 15.20 due while the change, 20.00 - 15.20 = 4.80, is stored
        // apart.
        assertEquals(0, BigDecimal("15.20").compareTo(stored.amount))
    }

    /** A bill paid part by card, then the rest in cash: the drawer's paid amount and change go to the cash payment. */
    @Test
    fun theDrawersAmountsGoToTheCashPaymentNotToACardPaymentBeforeIt() {
        answer("""{"success":true,"payload":{"type":"payment","amount":"15.20","payments":[{"type":"cash","amount":"15.20","paid":"20.00","change":"4.80","status":"completed"}]}}""")
        val activity = startWithTheDrawer()
        // 5.00 already paid by card comes before the 15.20 cash payment, so a step that wrote the
        // drawer's figures to the first payment would alter the card.
        val card = PaymentImpl().apply { setId("card"); setPaymentType(PaymentType.CREDITCARD); setAmount(BigDecimal("5.00")) }
        val cash = PaymentImpl().apply { setId("cash"); setPaymentType(PaymentType.CASH); setAmount(BigDecimal("15.20")) }
        var ended = false
        // The procedure runs only the drawer step, with no UI, and ends after it because that step
        // has no next.
        val procedure = object : BillProcedure(activity, BillImpl().setPayments(listOf(card, cash))) {
            override fun createInitialStep(): BaseStep = object : AutomaticDrawerPaymentStep(this, activity) {
                override fun getNext(): BaseStep? = null
            }
        }
        // Only onFinish matters here, and it sets the flag the wait below polls.
        procedure.listeners.add(object : StepListener {
            override fun onStepStart(step: BaseStep) {}
            override fun onStepInput(step: BaseStep, extras: Bundle?) {}
            override fun onStepFailure(step: BaseStep, error: StepError?) {}
            override fun onStepWarning(step: BaseStep, error: StepErrorImpl?) {}
            override fun onStepFinish(step: BaseStep) {}
            override fun onFinish() { ended = true }
            override fun onCancel() {}
        })
        // resume starts the initial step, which sends the request to the drawer server.
        procedure.resume()

        // takeIf returns null until the flag is true, so waitFor keeps polling.
        waitFor { ended.takeIf { it } }
        // Trace: paid 20.00 and change 4.80 replace the cash payment's 15.20, the card keeps 5.00
        // and gets no change, and the bill's change is also 4.80.
        assertEquals(0, BigDecimal("20.00").compareTo(cash.amount))
        assertEquals(0, BigDecimal("4.80").compareTo(cash.change))
        assertEquals(0, BigDecimal("5.00").compareTo(card.amount))
        assertEquals(null, card.change)
        assertEquals(0, BigDecimal("4.80").compareTo(procedure.bill.change))
    }

    @Test
    fun aRefusedPaymentShowsTheDrawersError() {
        // A refusal without a payload.
        answer("""{"success":false}""")
        val activity = payInCash()

        val message = activity.getString(R.string.drawer_payment_dialog_failure_info)
        // The wait ends only once the dialog shows this exact text.
        waitFor { dialogTexts(activity).firstOrNull { it == message } }
        val bill = ViewModelProvider(activity)[BillViewModel::class.java].billMachine.getCurrentBill()
        // A refused payment stores no bill under the current bill's id.
        assertEquals(0, StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.size)
    }

    @Test
    fun aPaymentTheDrawerFailsShowsTheDrawersError() {
        // Here the payload is present but has error status and nothing paid, and the test expects
        // the same error text and no stored bill as for a bare refusal.
        answer("""{"success":false,"payload":{"type":"payment","amount":"15.20","payments":[{"type":"cash","amount":"15.20","paid":"0.00","change":"0.00","status":"error"}]}}""")
        val activity = payInCash()

        val message = activity.getString(R.string.drawer_payment_dialog_failure_info)
        waitFor { dialogTexts(activity).firstOrNull { it == message } }
        val bill = ViewModelProvider(activity)[BillViewModel::class.java].billMachine.getCurrentBill()
        assertEquals(0, StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.size)
    }

    /**
     * The receipt dialog is a child of the NavHostFragment, not of the activity's own fragment
     * manager, so the search goes one level down. It returns null until the dialog exists and has
     * a view.
     */
    private fun dialogView(activity: MainActivity): View? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<ReceiptProcedureDialog>().firstOrNull()?.view

    /**
     * Collects the text of every TextView under the dialog, depth first. Buttons are TextViews, so
     * their labels are included. With no dialog the list is empty.
     */
    private fun dialogTexts(activity: MainActivity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        dialogView(activity)?.let(::walk)
        return texts
    }

    /**
     * Up to 6000 rounds of 10 ms, about 60 s. Each round first runs the main looper so posted UI
     * and callback work happens, then returns the first non-null value read.
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        // Reached only when nothing non-null arrived within the rounds, and it fails the test.
        throw AssertionError("not reached")
    }

    /**
     * MainActivity behind a licence with the cashlogy module, the drawer as the backend's sync
     * stores it (the payment-device form offers only card terminals), 15.20 rung up by tiles, then Cash.
     */
    private fun payInCash(): MainActivity {
        val activity = startWithTheDrawer()
        // ringUpByTiles leaves the bill bar showing the rung-up bill, and its cash button starts
        // the drawer payment.
        ringUpByTiles(activity).billBinding.paymentCash.performClick()
        return activity
    }

    private fun startWithTheDrawer(): MainActivity {
        // ANDROID_ID is set to the same value the licence's device record carries below, so that
        // device matches this machine.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // storeBarItems must run before the activity is built.
        storeBarItems()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val module = LicenseActivationModuleImpl()
        module.setId(1L).setModule(ModuleImpl().setId(1L).setName("cashlogy"))
        val activation = LicenseActivationImpl()
        // Valid from time zero until 86,400,000 ms (one day) after now, so the activation is
        // current whenever the test runs.
        activation.setId(1L).setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 86_400_000L))
            .setLicenseActivationModules(listOf(module))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense)).setLicenseActivations(listOf(activation))
        // A non-demo activation holding the licence with its device and module.
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        printer.setModel(PrinterModel.MOCK)
        // The mock printer, set as the receipt printer below, gives the receipt step a printer to
        // use.
        printer.setConfig("{}")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))
        val cashDrawer = AlroVioImpl()
        cashDrawer.setId("drawer-1")
        cashDrawer.setDescription("Drawer")
        cashDrawer.setModel("CASHLOGY")
        // The drawer's config points at the loopback address and at the port the test's server
        // socket was given.
        cashDrawer.setConfig("""{"address":"127.0.0.1","port":${drawer.localPort}}""")
        cashDrawer.setLive(true)
        cashDrawer.setLastUpdate(Date())
        val map = AlroVioMapImpl()
        map.setId("map-1")
        // The map ties the drawer device to the CASH payment type.
        map.setPaymentType(PaymentType.CASH)
        map.setLive(true)
        map.setLastUpdate(Date())
        cashDrawer.setAlroVioMap(listOf(map))
        // Saved after the activity is already running, so it is in storage before the test clicks
        // Cash.
        StorageHandle.getInstance().saveAlroVio(cashDrawer)
        return activity
    }
}
