/*
 * Runs MainActivity under Robolectric with a licence, a MOCK receipt printer and a credit-card
 * terminal of the given model stored, rings up 15.20 and presses Cards. Each test then answers as
 * the terminal's payment app would. NEXI answers through an activity result that carries a Payment
 * extra. PAX and POSTEPAY_SMART_POS are started by a view intent whose URI carries the amount, and
 * they answer with a result URI delivered as a new intent. Approvals are followed through the
 * receipt dialog to the stored bill, while the refusal checks the dialog text and the still-open
 * bill.
 */
package com.torvifen.cassanova.lite.common

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.belvino.os.model.Payment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.ReceiptProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.ringUpByTiles
import com.torvifen.cassanova.lite.ui.fragment.storeBarItems
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import payment.PaymentType
import status.PaymentState
import java.math.BigDecimal
import java.util.Date

/**
 * Card payments on the three card terminals: Cards on the items tab's bill bar starts the
 * terminal's payment app with the bill's amount; its approval stores the bill with a card
 * payment, its refusal shows the procedure's message and leaves the bill open.
 */
@RunWith(RobolectricTestRunner::class)
class CardTerminalsTest {

    /**
     * start() fills the ActivationManager and CurrentOperatorManager singletons. Nulling them
     * after each test keeps one test's licence and operator out of the next.
     */
    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun nexiApprovesThroughTheActivityResult() {
        val controller = start("NEXI")
        val activity = controller.get()
        // NEXI starts its app for a result, so the request comes from the activity's
        // started-for-result queue. The amount is in hundredths, so 15.20 becomes 1520.
        val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals("belvino.intent.action.COLLECT_PAYMENT", request.intent.action)
        assertEquals(1520L, request.intent.getParcelableExtra<Payment>("PAYMENT")!!.amount)

        // receiveResult hands the activity the same request intent back with RESULT_OK and a
        // COMPLETED Payment of 1520 EUR.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("PAYMENT", Payment().apply { amount = 1520; currency = "EUR"; status = PaymentState.COMPLETED }))
        assertStoredWithCard(activity)
    }

    @Test
    fun paxApprovesThroughItsCallback() {
        // The PAX payment app is installed.
        val pm = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
        val pax = ComponentName("com.pax.payment", "com.pax.payment.Pay")
        pm.addActivityIfNotPresent(pax)
        pm.addIntentFilterForActivity(pax, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("pax"); addDataAuthority("payment", null)
        })
        val controller = start("PAX")
        // PAX and Postepay are started without a result, so their intents come from the
        // application's started-activities queue, not the activity's for-result queue.
        val request = waitFor { shadowOf(controller.get().application).nextStartedActivity }
        assertEquals("pax", request.data!!.scheme)
        assertEquals("1520", request.data!!.getQueryParameter("amount"))

        // newIntent delivers the answer to the running activity. Its URI takes the scheme and
        // authority from the app's string resources and carries result=APPROVED.
        controller.newIntent(answer(controller.get(), R.string.pax_cards_result_intent_data_scheme, R.string.pax_cards_result_intent_data_authority, "APPROVED"))
        assertStoredWithCard(controller.get())
    }

    @Test
    fun postepayDeclinedShowsTheMessageAndKeepsTheBill() {
        val controller = start("POSTEPAY_SMART_POS")
        val activity = controller.get()
        val request = waitFor { shadowOf(activity.application).nextStartedActivity }
        assertEquals("smartpos", request.data!!.scheme)
        assertEquals("1520", request.data!!.getQueryParameter("amount"))

        controller.newIntent(answer(activity, R.string.postepay_result_intent_data_scheme, R.string.postepay_result_intent_data_authority, "DECLINED"))
        // The refusal text appears in the receipt procedure dialog. waitFor returns once any
        // TextView in it shows that text.
        val message = activity.getString(R.string.info_dialog_msg_transaction_error)
        waitFor { dialogTexts(activity).firstOrNull { it == message } }
        val bill = ViewModelProvider(activity)[BillViewModel::class.java].billMachine.getCurrentBill()
        // Refused: no bill with the current bill's id is stored, and the open bill still holds its
        // 3 rung-up items.
        assertEquals(0, StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.size)
        assertEquals(3, bill.items.size)
    }

    private fun answer(activity: Activity, scheme: Int, authority: Int, result: String) = Intent(Intent.ACTION_VIEW,
        Uri.Builder().scheme(activity.getString(scheme)).authority(activity.getString(authority))
            .appendQueryParameter("result", result).build())

    /** The customer takes a paper receipt; the bill is then stored with its card payment. */
    private fun assertStoredWithCard(activity: MainActivity) {
        // The current bill is read before paying through so that its id can find the stored copy
        // afterwards.
        val bill = ViewModelProvider(activity)[BillViewModel::class.java].billMachine.getCurrentBill()
        // The paper-receipt button sits inside the dialog's steps list and exists only once that
        // step is shown, so it is polled for.
        waitFor { dialogView(activity)?.findViewById<RecyclerView>(R.id.stepsRecyclerView)?.findViewById<Button>(R.id.bntClassicReceipt) }
            .performClick()
        // The wait ends as soon as a bill with that id is found in storage.
        val stored = waitFor { StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.firstOrNull() as Bill? }
        // single() requires exactly one payment. It must be CREDITCARD, and it must cover the
        // whole 15.20 that is also the bill's amount.
        assertEquals(PaymentType.CREDITCARD, stored.payments.single().paymentType)
        assertEquals(0, BigDecimal("15.20").compareTo(stored.payments.single().amount))
        assertEquals(0, BigDecimal("15.20").compareTo(stored.amount))
    }

    /**
     * Searches the children of every NavHostFragment for a ReceiptProcedureDialog and returns the
     * first one's view, or null while none is shown.
     */
    private fun dialogView(activity: MainActivity): View? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<ReceiptProcedureDialog>().firstOrNull()?.view

    /**
     * Collects each TextView's text depth-first and returns an empty list while the dialog is
     * absent.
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
     * Idles the main looper and retries up to 6000 times with 10 ms sleeps, about a minute in all.
     * It returns a non-null T or throws AssertionError.
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    /** MainActivity behind the licence, a terminal of the model for credit cards, 15.20 rung up by tiles, then Cards. */
    private fun start(model: String): ActivityController<MainActivity> {
        // ANDROID_ID is set to the same string used below as the stored device's id, so the device
        // licence names this device.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        storeBarItems()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        // Validity runs from the epoch to 365 days of 86,400,000 ms ahead, so the licence is
        // current whenever the test runs.
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        printer.setModel(PrinterModel.MOCK)
        printer.setConfig("{}")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        // The MOCK printer is stored and then named in the receipt document settings, so receipts
        // have a printer to use.
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))
        val terminal = AlroVioImpl()
        terminal.setId("terminal-1")
        terminal.setDescription("Terminal")
        // The model is the only thing that differs between the three tests. The map ties the
        // terminal to the CREDITCARD payment type.
        terminal.setModel(model)
        terminal.setConfig("{\"printTicketOnPOS\":true}")
        terminal.setLive(true)
        terminal.setLastUpdate(Date())
        val map = AlroVioMapImpl()
        map.setId("map-1")
        map.setPaymentType(PaymentType.CREDITCARD)
        map.setLive(true)
        map.setLastUpdate(Date())
        terminal.setAlroVioMap(listOf(map))
        StorageHandle.getInstance().saveAlroVio(terminal)

        // The returned screen's bill bar holds Cards. Clicking it starts the payment app that each
        // test then waits for.
        ringUpByTiles(activity).billBinding.paymentCards.performClick()
        return controller
    }
}
