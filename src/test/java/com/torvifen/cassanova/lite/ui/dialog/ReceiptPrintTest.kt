/*
 * Each test starts MainActivity with a stored activation and stores a receipt printer whose
 * endpoint is a listener on 127.0.0.1. For ESC/POS that listener is a raw socket, reached through
 * the cassanova.escpos.port property; for the Epson fiscal model it is an HTTP server. The test
 * then rings up bar items on the items tab, pays in cash and drives the receipt procedure dialog.
 * The helpers share activity, host and home: startBehindTheLicence sets activity and payInCash
 * sets the other two, so these must run before stepShowing or storedReceipt. Every wait polls the
 * main looper against one shared deadline. Results are checked through what the printer received,
 * the bill read back from StorageHandle and the Documents tab's list.
 */
package com.torvifen.cassanova.lite.ui.dialog

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.ReceiptRow
import app.payment2.ProcedureState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.lite.ui.fragment.BillFragment
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.ringUpByTiles
import com.torvifen.cassanova.lite.ui.fragment.storeBarItems
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel
import com.torvifen.cassanova.lite.viewmodel.TaxViewModel
import com.torvifen.cassanova.manager.CurrencyManager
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
import payment.PaymentType
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import java.util.Date
import kotlin.concurrent.thread

/**
 * A cash bill of three rows paid from the items tab's bill bar and printed on paper, on each kind of
 * receipt printer, with the printer a listener on this machine: the receipt reaches it with its
 * rows and total, the bill is stored and Documents > Receipts lists it.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptPrintTest {

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment
    private lateinit var home: HomeItemsFragment
    /**
     * JUnit makes a new instance for each test, so each test gets its own 60 s budget from
     * construction. Polling loops just stop at the deadline, and the assertion that follows them
     * reports the timeout.
     */
    private val deadline = System.currentTimeMillis() + 60_000

    /**
     * The managers are held in static instance fields, and the port property is global. Clearing
     * them keeps one test's activation and printer port out of the next test's app.
     */
    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
        System.clearProperty("cassanova.escpos.port")
    }

    @Test
    fun onAnEscPosPrinterTheReceiptIsPrintedStoredAndListed() {
        val paper = escPosPrinterOnThisMachine()
        startBehindTheLicence()
        // The config gives no port: the driver's port comes from the system property that
        // escPosPrinterOnThisMachine set.
        receiptPrinter(PrinterModel.ESC_POS, """{"ipAddress":"127.0.0.1","lineWidth":42,"connection":"TCP"}""")

        val bill = payInCash()
        // Choosing the paper receipt lets the procedure print; storedReceipt then waits until the
        // procedure returns to IDLE.
        paperReceipt().performClick()
        val stored = storedReceipt(bill)

        // paper() returns once the driver has closed its connection, so the whole receipt is there
        // to search.
        val printed = paper()
        // Each Spritz is its own row, so the line appears twice. Panino appears once, and the
        // total is 4,50 + 4,50 + 6,20 = 15,20.
        assertEquals(2, Regex("Spritz +4,50").findAll(printed).count())
        assertTrue(printed, printed.contains(Regex("Panino +6,20")))
        assertTrue(printed, printed.contains(Regex("Total +15,20")))
        assertTrue(printed, !printed.contains("DEFERRED PAYMENT COPY") && !printed.contains("Signature"))
        // compareTo ignores scale, whereas equals would treat 15.2 and 15.20 as different.
        assertEquals(0, BigDecimal("15.20").compareTo(stored.amount))
        // Zero change is expected.
        assertEquals(0, BigDecimal.ZERO.compareTo(stored.change))
        // The bill bar starts a new, empty bill.
        while (home.billBinding.totalLabel.text.toString() != "Total (0)" && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Total (0)", home.billBinding.totalLabel.text.toString())
        assertListedInReceipts(stored)
    }

    @Test
    fun onTheEpsonFiscalPrinterAFailedPrintShowsItsErrorAndIsRetried() {
        // The server's handler adds requests on its own thread while the test thread reads them,
        // hence the synchronized list.
        val requests = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 lets the system choose a free port, and 5 is the connection backlog.
        val printer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 5)
        printer.createContext("/cgi-bin/fpmate.cgi") { exchange ->
            val request = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests.add(request)
            // The request is added before counting, so the first fiscal receipt sees a count of 1
            // and gets the paper-out failure. The retry sees 2 and is printed as number 7 of Z
            // report 3.
            val reply = when {
                // the first receipt finds the paper out; the second one is printed as number 7 of Z report 3
                request.contains("printerFiscalReceipt") && requests.count { it.contains("printerFiscalReceipt") } == 1 ->
                    """<response success="false" code="EPTR_REC_EMPTY" status="2"/>"""
                request.contains("printerFiscalReceipt") -> """<response success="true" code="" status="2"><addInfo>""" +
                    "<elementList>fiscalReceiptNumber,zRepNumber</elementList><fiscalReceiptNumber>7</fiscalReceiptNumber>" +
                    "<zRepNumber>3</zRepNumber></addInfo></response>"
                // the printer's counters, of which the last is the receipts'
                else -> """<response success="true" code="" status="2"><addInfo><elementList>responseCommand,responseData""" +
                    "</elementList><responseCommand>2050</responseCommand><responseData>0001+0003+0007+</responseData></addInfo></response>"
            }
            // Every reply goes back inside a SOAP envelope.
            val body = """<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body>$reply</s:Body></s:Envelope>"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        printer.start()
        startBehindTheLicence()
        // This model's config is a plain host:port string, not JSON.
        receiptPrinter(PrinterModel.EPSON_FP81II_RT, "127.0.0.1:${printer.address.port}")

        val bill = payInCash()
        // A fiscal printer prints the receipt at once; the paper-out reply fails the print step, which
        // shows the printer's error and offers to print again.
        val error = failedStep()
        assertEquals(activity.getString(R.string.receipt_print_error), error.findViewById<TextView>(R.id.continueDescription).text.toString())
        // The description is the resource message followed by the printer's code in brackets, here
        // (EPTR_REC_EMPTY).
        assertEquals(activity.getString(R.string.info_dialog_msg_printer_command_fail) + "(EPTR_REC_EMPTY)",
            error.findViewById<TextView>(R.id.description).text.toString())
        // A failed print stores nothing, so the query by id finds no record.
        assertEquals(0, StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.size)

        // The retry sends a second fiscal receipt, which the handler answers with success.
        error.findViewById<Button>(R.id.retryBtn).performClick()
        val stored = storedReceipt(bill)
        // The server stops with no delay, once storedReceipt has waited for the procedure to end.
        printer.stop(0)

        // The last fiscal receipt request is the retried one that was printed.
        val receipt = requests.last { it.contains("printerFiscalReceipt") }
        // Prices reach the fiscal printer with a decimal comma, for example unitPrice="4,50".
        assertEquals(2, Regex("""<printRecItem[^>]*description="Spritz"[^>]*unitPrice="4,50"""").findAll(receipt).count())
        assertTrue(receipt, receipt.contains(Regex("""<printRecItem[^>]*description="Panino"[^>]*unitPrice="6,20"""")))
        assertTrue(receipt, receipt.contains(Regex("""<printRecTotal[^>]*payment="15,20"""")))
        // the customer display's two lines read the total and the change
        assertTrue(receipt, receipt.contains(Regex("""<displayText[^>]*data="TOTAL +15,20 EUR\nCHANGE +0,00 EUR\n"""")))
        // The number and the Z number the stored bill carries are the 7 and 3 from the printer's
        // addInfo reply.
        assertEquals(7L, stored.receipt.number)
        assertEquals(3L, stored.receipt.zNumber)
        assertListedInReceipts(stored)
    }

    @Test
    fun aDiscountGivenOnTheKeypadIsPrintedOnTheReceipt() {
        val paper = escPosPrinterOnThisMachine()
        startBehindTheLicence()
        receiptPrinter(PrinterModel.ESC_POS, """{"ipAddress":"127.0.0.1","lineWidth":42,"connection":"TCP"}""")
        // a tax and a department given on their settings forms, which the keypad offers
        TaxViewModel(StorageHandle.getInstance(), activity.application).apply { edit(null); setDescription("IVA 10"); setValue("10") }.save()
        val form = DepartmentViewModel(StorageHandle.getInstance(), activity.application, CurrencyManager())
        // The department form is loaded with a new DepartmentImpl.
        form.departmentSubject.onNext(form.loadDepartment(DepartmentImpl()).blockingFirst())
        // The taxes are refreshed so that index 0 below picks from the loaded list.
        form.taxQuery.refresh().blockingFirst()
        form.description.onNext("Kitchen")
        form.taxIndex.onNext(0)
        form.salesTypeIndex.onNext(0)
        // save's first emission must be an empty list, so a failed department save stops the test
        // before the keypad is used.
        assertEquals(emptyList<Any>(), form.save().blockingFirst())

        // The items tab's keypad: 5,00 on Kitchen, then 10 and the percent discount key.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.itemNavigation
        shadowOf(Looper.getMainLooper()).idle()
        // host is set here because this test does not go through payInCash.
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.itemNavigation }
        // This switches the items tab to its keypad of departments.
        activity.findViewById<View>(R.id.departmentsKeypad).performClick()
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        // Polls up to the shared deadline without failing itself; the assertions afterwards do
        // that.
        fun idleUntil(done: () -> Boolean) {
            while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        // Each key records the keypad display before its click and waits for the display to
        // change, so every press registers before the next one starts.
        fun press(vararg keys: Int) = keys.forEach { key ->
            val shown = billViewModel.keypadMachine.display.value
            // the decimal key takes one press per 150 ms, as a user's presses are apart
            if (key == R.id.keypadDecimal) Thread.sleep(200)
            idleUntil { activity.findViewById<View>(key) != null }
            activity.findViewById<View>(key).performClick()
            idleUntil { billViewModel.keypadMachine.display.value != shown }
        }
        // Finds the departments row child whose first TextView reads Kitchen, or null until that
        // row has been laid out.
        fun kitchen() = activity.findViewById<ViewGroup>(R.id.departments)?.let { row -> (0 until row.childCount).map { row.getChildAt(it) } }
            ?.firstOrNull { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() == "Kitchen" }
        // The keys 5, decimal, 0, 0 enter 5,00, and Kitchen then books that amount.
        press(R.id.keypad5, R.id.keypadDecimal, R.id.keypad0, R.id.keypad0)
        idleUntil { kitchen() != null }
        kitchen()!!.performClick()
        // the row's published state (its amounts formatted) before the percentage is parsed
        idleUntil { billViewModel.billMachine.billState.value?.controller?.itemModels?.size == 1 }
        // 10 and the percent discount key apply a 10% discount to the single row.
        press(R.id.keypad1, R.id.keypad0)
        activity.findViewById<View>(R.id.keypadPercentMinus).performClick()
        // Waits until the bill model holds the row's percentage.
        idleUntil { billViewModel.billMachine.getCurrentBill().items.singleOrNull()?.percentageVariation != null }

        (host.childFragmentManager.primaryNavigationFragment as BillFragment).billBinding.paymentCash.performClick()
        paperReceipt().performClick()
        val printed = paper()
        // 10% of 5,00 is 0,50, so the total printed is 5,00 - 0,50 = 4,50.
        assertTrue(printed, printed.contains(Regex("Kitchen +5,00")))
        assertTrue(printed, printed.contains(Regex("""\* Discount 10.00% +-0,50""")))
        assertTrue(printed, printed.contains(Regex("Total +4,50")))
        // none of the receipt's procedure runs on into the next test
        idleUntil { billViewModel.receiptProcedureMachine.currentProcedure == null }
    }

    /**
     * Settings > Company: a bad e-mail is marked and nothing is stored; once right, every field typed is stored, shown
     * again when the form is reopened, and heads the receipt printed on an ESC/POS printer.
     */
    @Test
    fun theCompanyTypedInSettingsIsStoredShownAgainAndHeadsTheReceipt() {
        val paper = escPosPrinterOnThisMachine()
        startBehindTheLicence()
        receiptPrinter(PrinterModel.ESC_POS, """{"ipAddress":"127.0.0.1","lineWidth":42,"connection":"TCP"}""")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.settingsNavigation }
        fun idleUntil(done: () -> Boolean) {
            while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        // The form, once it has shown the company it loaded.
        fun openForm(): CompanyInfoFragment {
            // The company row on the settings screen opens the form.
            settings.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.companyName).performClick()
            idleUntil { (settings.childFragmentManager.primaryNavigationFragment as? CompanyInfoFragment)?.isResumed == true }
            val form = settings.childFragmentManager.primaryNavigationFragment as CompanyInfoFragment
            // A value together with an observer means the form has subscribed to the loaded
            // company.
            idleUntil { form.viewModel.companyInfoSubject.run { value != null && hasObservers() } }
            // One more idle lets the loaded value reach the fields.
            shadowOf(Looper.getMainLooper()).idle()
            return form
        }
        // The order matches fields(). The last value, info@bar, is the e-mail the form marks as
        // invalid below.
        val company = listOf("Bar Centrale", "IT01234567890", "RSXFIX58R43P626M", "Via Roma 1", "20100", "Milano", "MI", "02 1234567", "info@bar")
        fun CompanyInfoFragment.fields() = binding.run { listOf(companyName, vatNumber, fiscaleCode, address, zipCode, city, district, phoneNumber, email) }

        val form = openForm()
        form.fields().zip(company).forEach { (field, text) -> field.setText(text) }
        // The time of the first click, needed to wait out the save button's throttle.
        val clicked = System.currentTimeMillis()
        form.binding.save.performClick()
        val snackbar = { form.binding.companyInfoContent.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        idleUntil { snackbar() != null }
        assertEquals(activity.getString(R.string.common_error_invalid_field), form.binding.emailLayout.error.toString())
        assertEquals(activity.getString(R.string.common_check_errors), snackbar().text.toString())
        // A refused save stores no company at all.
        assertEquals(null, StorageHandle.getInstance().getCompanyInfo())

        form.binding.email.setText("info@barcentrale.it")
        // the save button takes one click per 400 ms, as a user's clicks are apart
        idleUntil { System.currentTimeMillis() - clicked > 500 }
        form.binding.save.performClick()
        // The form leaves the screen once the save has gone through.
        idleUntil { settings.childFragmentManager.primaryNavigationFragment !is CompanyInfoFragment }
        val stored = StorageHandle.getInstance().getCompanyInfo()!!
        // The typed values, with the corrected e-mail in place of the bad one.
        val typed = company.dropLast(1) + "info@barcentrale.it"
        // The stored fields, read in the same order as the typed list.
        assertEquals(typed, stored.run { listOf(name, vatNumber, cf, street, zipcode, city, district, phoneNumber, email) })
        assertEquals(typed, openForm().fields().map { it.text.toString() })

        val bill = payInCash()
        paperReceipt().performClick()
        storedReceipt(bill)
        val printed = paper()
        // Zip, city and district share one line, joined by ", ". The phone, VAT number and tax
        // code follow, each with its label.
        val header = "Bar Centrale\nVia Roma 1\n20100, Milano, MI\nPhone: 02 1234567\nVAT number: IT01234567890\nTax code: RSXFIX58R43P626M\n"
        assertTrue(printed, printed.contains(header))
    }

    /**
     * An ESC/POS printer on this machine (a listener, where `cassanova.escpos.port` points the driver); the function
     * returned waits for the paper, which the listener keeps once the printer's connection ends, and reads it.
     */
    private fun escPosPrinterOnThisMachine(): () -> String {
        // The listener thread writes and the returned function reads, so both lock on received.
        val received = ByteArrayOutputStream()
        // A free loopback port with a backlog of 5.
        val printer = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        // A daemon thread, so a listener that never gets a connection does not keep the JVM alive.
        val listener = thread(isDaemon = true) {
            // Only the first connection is accepted. readBytes returns when the driver closes its
            // end.
            printer.accept().use { val bytes = it.getInputStream().readBytes(); synchronized(received) { received.write(bytes) } }
        }
        // Points the ESC/POS driver at this listener's port.
        System.setProperty("cassanova.escpos.port", printer.localPort.toString())
        return {
            // Waits at most 30 s for the listener to finish before reading.
            listener.join(30_000)
            printer.close()
            // ISO-8859-1 maps each byte to one character, so the regexes see every byte the
            // printer got, control bytes included.
            synchronized(received) { String(received.toByteArray(), Charsets.ISO_8859_1) }
        }
    }

    /** MainActivity, behind the licence (an activation licensing this device), with the bar's items stored. */
    private fun startBehindTheLicence() {
        // This ANDROID_ID matches the deviceId of the licensed device below.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        storeBarItems()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        // Valid from the epoch until 365 × 86,400,000 ms, which is one year, from now.
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
        // A non-demo activation for licence 7.
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
    }

    /** The receipt printer, mapped as the printer form maps it: the department and cash to their printer codes. */
    private fun receiptPrinter(model: PrinterModel, config: String) {
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        printer.setModel(model)
        printer.setConfig(config)
        printer.setLive(true)
        // Maps department-1 and cash payments to printer code 1.
        val departmentMap = DepartmentPrinterMapImpl().setIdDepartment("department-1").setValue("1") as DepartmentPrinterMapImpl
        departmentMap.setId("department-map-1")
        val cashMap = PaymentPrinterMapImpl().setPaymentType(PaymentType.CASH).setValue("1") as PaymentPrinterMapImpl
        cashMap.setId("payment-map-1")
        StorageHandle.getInstance().savePrinter(printer, listOf(departmentMap), listOf(cashMap))
        // Points receipts at printer-1.
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))
    }

    /** Spritz, Spritz and Panino rung up on the items tab by their tiles, paid with its bill bar's cash key. */
    private fun payInCash(): Bill {
        // Keeps the items fragment and its host for the later steps.
        home = ringUpByTiles(activity)
        host = home.requireParentFragment() as NavHostFragment
        // The bill is taken before payment so its id can be looked up once it has been stored.
        val bill = ViewModelProvider(activity)[BillViewModel::class.java].billMachine.getCurrentBill()
        home.billBinding.paymentCash.performClick()
        return bill
    }

    /** The procedure dialog's steps, once the one that [id] marks is shown. */
    private fun stepShowing(id: Int): View {
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            // Keeps polling while the dialog or its step list is not there yet.
            val steps = host.childFragmentManager.fragments.filterIsInstance<ReceiptProcedureDialog>().singleOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.stepsRecyclerView) ?: continue
            // The first visible step row that contains the view marked by id.
            val row = (0 until steps.childCount).map { steps.getChildAt(it) }.firstOrNull { it.findViewById<View>(id) != null }
            if (row != null) return row
        }
        // Thrown when the deadline passes with no such step shown.
        throw AssertionError("no step showed")
    }

    /** An ESC/POS printer is always online: the receipt waits for the customer's choice of a paper one. */
    private fun paperReceipt(): Button = stepShowing(R.id.bntClassicReceipt).findViewById(R.id.bntClassicReceipt)

    /**
     * The step that offers the retry button after a failed print.
     */
    private fun failedStep(): View = stepShowing(R.id.retryBtn)

    /** The bill as stored once the procedure has ended. */
    private fun storedReceipt(bill: Bill): Bill {
        // The test observer records every procedure state from subscription on.
        val states = ViewModelProvider(activity)[BillViewModel::class.java].receiptProcedureMachine.observeState().test()
        // Polls until the last recorded state is IDLE, or until the deadline.
        while (states.values().lastOrNull() != ProcedureState.IDLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single() fails unless exactly one bill with this id was stored.
        return StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.single() as Bill
    }

    private fun assertListedInReceipts(bill: Bill) {
        // Opens the Documents tab, whose first screen lists receipts.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        val documents = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.documentsNavigation }.childFragmentManager.primaryNavigationFragment as DocumentsFragment
        var listed: List<Any?> = emptyList()
        while (listed.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            // A null result counts as nothing listed yet.
            listed = documents.viewModel.billList.resultsState.value.orEmpty()
        }
        // Listed with its total.
        assertEquals(listOf(bill.id to "15.20 €"), listed.map { (it as ReceiptRow).bill.id to it.accountName })
    }
}
