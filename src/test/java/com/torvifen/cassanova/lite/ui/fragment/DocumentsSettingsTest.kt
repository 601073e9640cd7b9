/*
 * Robolectric tests that drive MainActivity through the Documents settings form and the daily
 * closure, then check what lands in storage, on screen and on the receipt printer. Helpers start
 * the activity with a fixed Android ID and io() work on the trampoline scheduler, switch bottom
 * tabs, and poll the main looper until a fragment is resumed or a condition holds. Printers, tax,
 * department and a paid receipt are written straight through StorageHandle, while a loopback
 * server socket collects every byte sent to the ESC/POS printer, its port passed in the
 * cassanova.escpos.port system property. reset() undoes the global hooks after each test.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.db.migration.DatabaseManager
import app.sorting.ReconciliationHelper
import billing.BillType
import app.ui.adapter.DocumentsPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import model.PrinterModel
import payment.PaymentType
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import sales.SalesType
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import kotlin.concurrent.thread
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings > Documents as the user fills it from MainActivity, and the daily closure it makes
 * possible (Documents > Reconciliations > closure).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsSettingsTest {

    @After
    fun reset() {
        // RxJavaPlugins hooks are global to the JVM, so the trampoline installed by start() would
        // otherwise leak into later tests.
        RxJavaPlugins.reset()
        // Clears the activation saved by shop() or by a test, so the next test does not start
        // already activated.
        ActivationManager.instance.saveActivation(null)
        // Removes the port set by printerListener(), so later tests do not see it.
        System.clearProperty("cassanova.escpos.port")
    }

    private lateinit var activity: MainActivity
    /**
     * Reassigned by every openTab() call; screen() and idleUntilShown() read it, so a tab must be
     * opened before either is used.
     */
    private lateinit var host: NavHostFragment

    private fun start() {
        // Writes the ANDROID_ID before the activity is built, so the device id is the same in
        // every run.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Work subscribed on io() then runs on the subscribing thread, which lets the looper
        // polling below see its results.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // setup() takes the activity through create, start and resume before it is returned.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openTab(tab: Int) {
        // Selecting the item switches tabs like a tap would; idling the looper lets the tab's
        // fragment transaction finish.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        // Finds the tab's NavHostFragment by its graph id matching the menu item id; first()
        // throws if no graph matches.
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == tab }
    }

    /**
     * The primary navigation fragment is the current destination; !! throws when the host has none
     * yet.
     */
    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private inline fun <reified T : Fragment> idleUntilShown() {
        // T is reified so the is-check works at run time; a destination that exists but is not yet
        // resumed keeps the loop going.
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.isResumed } }
        // One more idle runs whatever the fragment posted while resuming.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and lets the background work finish) until [done], for at most 30 s (a loaded machine is slow). */
    private fun idleUntil(done: () -> Boolean) {
        // Each round advances the looper clock by 100 ms and then sleeps 100 ms of real time for
        // background threads. After 300 rounds the loop returns silently, so the caller's next
        // assertion reports the failure.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun printer(id: String, description: String, config: String = "{}", model: PrinterModel = PrinterModel.MOCK) {
        // Saved live and dated now; description is the text the drop-downs show.
        val printer = PrinterImpl()
        printer.setId(id)
        printer.setDescription(description)
        printer.setModel(model)
        printer.setConfig(config)
        printer.setLive(true)
        printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
    }

    /** A pick in the drop-down, as the user's tap on its [position]th row gives it. */
    private fun pick(dropDown: AutoCompleteTextView, position: Int) {
        // Calls the drop-down's listener directly, with a throwaway ListView as parent and the
        // position reused as row id.
        dropDown.onItemClickListener.onItemClick(ListView(activity), dropDown, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePickedPrintersCourtesyAndVatSummaryAreSavedAndShownAgain() {
        start()
        printer("till", "Till")
        printer("office", "Office")
        openTab(R.id.settingsNavigation)
        screen().findViewById<View>(R.id.documents).performClick()
        idleUntilShown<DocumentsSettingsFragment>()

        // Row 1 is Till, because Office sorts before it by description.
        pick(screen().findViewById(R.id.receiptPrinter), 1)
        pick(screen().findViewById(R.id.invoicePrinter), 0)
        screen().findViewById<TextView>(R.id.receiptCourtesy).text = "Grazie e a presto!"
        // The click toggles the VAT summary box, which the later assertion expects to end up
        // checked.
        screen().findViewById<View>(R.id.receiptVatSummary).performClick()
        screen().findViewById<View>(R.id.save).performClick()
        // Waits for the background save to reach storage before the form closes back to
        // SettingsFragment.
        idleUntil { StorageHandle(activity.application).getReceiptDocumentSettings().idPrinter != null }
        idleUntilShown<SettingsFragment>()

        // Read as the screen's own storage keeps them.
        val storage = StorageHandle(activity.application)
        val receipt = storage.getReceiptDocumentSettings()
        // The printers are listed by description: Office, Till.
        assertEquals("till", receipt.idPrinter)
        assertEquals("Grazie e a presto!", receipt.courtesySentence)
        assertEquals(true, receipt.printVatIntoReceipt)
        assertEquals("office", storage.getInvoiceDocumentSettings().idPrinter)

        // Reopening the form reads the saved settings back into the fields.
        screen().findViewById<View>(R.id.documents).performClick()
        idleUntilShown<DocumentsSettingsFragment>()
        assertEquals("Till", screen().findViewById<TextView>(R.id.receiptPrinter).text.toString())
        assertEquals("Office", screen().findViewById<TextView>(R.id.invoicePrinter).text.toString())
        assertEquals("Grazie e a presto!", screen().findViewById<TextView>(R.id.receiptCourtesy).text.toString())
        assertTrue(screen().findViewById<CheckBox>(R.id.receiptVatSummary).isChecked)
    }

    @Test
    fun savingWithoutAReceiptPrinterMarksTheFieldAndStaysOpenTillOneIsPicked() {
        start()
        printer("till", "Till")
        openTab(R.id.settingsNavigation)
        screen().findViewById<View>(R.id.documents).performClick()
        idleUntilShown<DocumentsSettingsFragment>()

        // Save with no receipt printer picked must be refused by validation.
        screen().findViewById<View>(R.id.save).performClick()
        val layout = screen().findViewById<TextInputLayout>(R.id.receiptPrinterLayout)
        idleUntil { layout.error != null }

        assertEquals(activity.getString(R.string.common_error_required_field), layout.error.toString())
        // The form is still the current destination, so it was not closed.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DocumentsSettingsFragment)
        assertEquals(null, StorageHandle(activity.application).getReceiptDocumentSettings().idPrinter)

        // The form is no longer saving: the printer is picked and a tap on Save (a second later: Save takes one tap in
        // 400 ms) stores it and closes the form.
        val receiptPrinter = screen().findViewById<AutoCompleteTextView>(R.id.receiptPrinter)
        // Order: printer field, Save, Cancel enabled; loading spinner not refreshing.
        assertEquals(listOf(true, true, true, false), listOf(receiptPrinter.isEnabled, screen().findViewById<View>(R.id.save).isEnabled,
            screen().findViewById<View>(R.id.cancel).isEnabled, screen().findViewById<SwipeRefreshLayout>(R.id.loading).isRefreshing))
        pick(receiptPrinter, 0)
        Thread.sleep(1000)
        // Unlike performClick(), checkedPerformClick() fails if Save is not visible and enabled.
        shadowOf(screen().findViewById<View>(R.id.save)).checkedPerformClick()
        idleUntilShown<SettingsFragment>()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SettingsFragment)
        assertEquals("till", StorageHandle(activity.application).getReceiptDocumentSettings().idPrinter)
    }

    /** Documents > Reconciliations > closure > OK. */
    private fun closeTheDay(): DocumentsPagerAdapter {
        openTab(R.id.documentsNavigation)
        idleUntilShown<DocumentsFragment>()
        // The closure waits for the lists' loading to end.
        val loading = screen().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.documentsLoading)
        // The closure button is looked for only after the documents lists stop loading.
        idleUntil { !loading.isRefreshing }
        val pager = screen().findViewById<ViewPager>(R.id.pager)
        // Page 2 of the pager holds the reconciliations list.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager keeps neighbouring pages attached, so several children may hold a
        // reconciliationBtn; single() requires exactly one of them to be visible.
        val button = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.reconciliationBtn) }.single { it.visibility == View.VISIBLE }
        button.performClick()
        // The confirmation's OK is wired once the dialog is shown (its show listener runs from the looper).
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().singleOrNull()?.dialog?.isShowing == true }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().single().dialog as AlertDialog
        // The positive button confirms the closure.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Returned so callers can poll reconciliationsAdapter for the new closure.
        return pager.adapter as DocumentsPagerAdapter
    }

    private fun count(table: String): Int {
        // Each acquire is paired with a release in finally, so the manager's count stays balanced
        // even when the query throws.
        val database = DatabaseManager.getInstance().acquire()
        try {
            // COUNT(*) always yields exactly one row, so moveToFirst() cannot fail here.
            database.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); return it.getInt(0) }
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /** The receipt printer listening on this machine: what it is sent, over every connection. */
    private fun printerListener(): ByteArrayOutputStream {
        val received = ByteArrayOutputStream()
        // Port 0 lets the system pick a free port; backlog 5, bound to loopback only.
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        // A daemon thread, so the endless accept loop does not keep the JVM alive after the tests.
        thread(isDaemon = true) {
            // readBytes() waits for the sender to close the connection; each connection's bytes
            // are appended under the same lock that readers take.
            while (true) server.accept().use { val bytes = it.getInputStream().readBytes(); synchronized(received) { received.write(bytes) } }
        }
        // The port is only known after binding, so it is published here, before the activity
        // starts.
        System.setProperty("cassanova.escpos.port", server.localPort.toString())
        return received
    }

    /** The shop as the backend gives it: its 22% tax and the bar department; the receipt printer is an ESC/POS printer on this machine. */
    private fun shop(): DepartmentImpl {
        ActivationManager.instance.saveActivation(ActivationImpl().setDemo(false))
        // Config points the ESC/POS printer at the loopback listener over TCP with 32-column
        // lines.
        printer("till", "Till", """{"ipAddress":"127.0.0.1","lineWidth":32,"connection":"TCP"}""", PrinterModel.ESC_POS)
        // Makes the till the receipt printer that the closure prints on.
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("till"))
        val tax = TaxImpl().setRate(BigDecimal("22")).setDescription("IVA 22%") as TaxImpl
        tax.setId("tax-22"); tax.setLive(true); tax.setLastUpdate(Date())
        StorageHandle.getInstance().saveTax(tax)
        // The department carries the tax both as an object and by its id.
        val department = DepartmentImpl().setTax(tax).setIdTax("tax-22").setSalesType(SalesType.GOODS) as DepartmentImpl
        department.setId("bar"); department.setDescription("Bar"); department.setDescriptionReceipt("Bar"); department.setDescriptionLabel("Bar")
        department.setColor("#FF8800"); department.setStarred(false); department.setLocal(false); department.setLive(true); department.setLastUpdate(Date())
        StorageHandle.getInstance().saveDepartment(department)
        return department
    }

    /**
     * A 12.20 receipt paid in cash at the bar, stored as the receipt step stores a paid bill of the
     * till's cart (a document of this device, by the current operator); gives the date it is stored with.
     */
    private fun storeReceipt(department: DepartmentImpl): Date {
        // One line of quantity 1 at 12.20, so the bill amount, the cash payment and the receipt
        // total all equal 12.20 with zero change.
        val bill = BillImpl().setId("bill-1").setBillType(BillType.RECEIPT)
        bill.document = true; bill.taxFree = false; bill.splitPayment = false; bill.idDevice = ActivationManager.instance.deviceId
        bill.setIdUserApp(CurrentOperatorManager.getInstance().currentOperator?.id)
        bill.amount = BigDecimal("12.20"); bill.change = BigDecimal.ZERO
        bill.setItems(mutableListOf(BillItemImpl().setId("line-1").setRowNumber(0).setSubtotal(false).setRefund(false)
            .setMenu(false).setComposition(false).setQuantity(BigDecimal.ONE).setPrice(BigDecimal("12.20")).setDepartment(department)))
        bill.payments = mutableListOf(PaymentImpl().apply {
            id = "payment-1"; idBill = "bill-1"; paymentType = PaymentType.CASH; setAmount(BigDecimal("12.20")); change = BigDecimal.ZERO
        })
        // The receipt is number 1 of Z number 1 and is linked to the till printer.
        StorageHandle.getInstance().saveBill(bill, ReceiptImpl().setId("receipt-1").setIdBill("bill-1").setNumber(1L).setZNumber(1L).setIdPrinter("till").setBill(bill), null, null)
        // bill.date is not set in this method; it is read only after saveBill.
        return bill.date
    }

    @Test
    fun theClosureIsPrintedWithItsTaxesStoredAndListed() {
        // The listener is started before start(), so its port property exists before the activity
        // is created.
        val printed = printerListener()
        start()
        val department = shop()

        // The first closure has no start: it prints and stores the shop's taxes with no totals.
        var pager = closeTheDay()
        // Waits both for the closure in the list and for the printout's last section to arrive.
        idleUntil { pager.reconciliationsAdapter.itemCount == 1 && synchronized(printed) { printed.toString("ISO-8859-1").contains("Receipts total") } }
        // The first closure stores a row for the 22% tax with a zero receipts amount.
        assertEquals("0", query("SELECT t.originalReceiptsAmount FROM reconciliation_tax t JOIN reconciliation r ON r.id = t.idReconciliation WHERE r.number = 1 AND t.idTax = 'tax-22'"))
        val first = synchronized(printed) { printed.toString("ISO-8859-1") }
        // The regex allows any run of spaces between label and amount, as the 32-column layout
        // pads them; the printout is the failure message.
        assertTrue(first, first.contains("Closure no. 1") && first.contains(Regex("IVA 22% +0,00")))

        // The next one totals the receipt of the day by tax; bills are dated to the second, so it is taken once that second is past.
        val receiptDate = storeReceipt(department)
        // E.g. a receipt stored at 42_400 ms is in second 42, so this waits until the clock
        // reaches 43_000 ms.
        idleUntil { System.currentTimeMillis() / 1000 > receiptDate.time / 1000 }
        pager = closeTheDay()
        // The empty default makes the check false until "Closure no. 2" has been received.
        idleUntil { query("SELECT originalReceiptsCount FROM reconciliation WHERE number = 2") != null
            && synchronized(printed) { printed.toString("ISO-8859-1").substringAfter("Closure no. 2", "").contains("Receipts total") } }

        assertEquals("1", query("SELECT originalReceiptsCount FROM reconciliation WHERE number = 2"))
        // compareTo ignores scale, so a stored 12.2 passes as well as 12.20.
        assertEquals(0, BigDecimal("12.20").compareTo(BigDecimal(query("SELECT originalReceiptsAmount FROM reconciliation WHERE number = 2"))))
        assertEquals(0, BigDecimal("12.20").compareTo(BigDecimal(query("SELECT t.originalReceiptsAmount FROM reconciliation_tax t JOIN reconciliation r ON r.id = t.idReconciliation WHERE r.number = 2 AND t.idTax = 'tax-22'"))))
        val second = synchronized(printed) { printed.toString("ISO-8859-1") }.substringAfter("Closure no. 2")
        // \b stops a count such as 10 from matching "Receipts 1"; only the text after the second
        // closure's heading is checked.
        assertTrue(second, second.contains(Regex("IVA 22% +12,20")) && second.contains(Regex("Receipts +1\\b")) && second.contains(Regex("Receipts total +12,20")))
        // The list refresh may lag behind the stored rows, so it is polled separately.
        idleUntil { pager.reconciliationsAdapter.itemCount == 2 }
        assertEquals(2, pager.reconciliationsAdapter.itemCount)
    }

    @Test
    fun aReceiptOfTheSecondTheLastClosureWasTakenInIsTotalledByTheNext() {
        start()
        val receiptDate = storeReceipt(shop())
        // The last closure was taken later in the receipt's second: its query, to that second, left the receipt out.
        val lastClosure = Date(receiptDate.time / 1000 * 1000 + 999)

        // The window starts at that closure and runs 5 s past it.
        val closure = ReconciliationHelper.buildReconciliation(activity.application, lastClosure, Date(lastClosure.time + 5000), true)

        // The receipt is counted even though its milliseconds fall before the window's start.
        assertEquals(1, closure.originalReceiptsCount)
        assertEquals(0, BigDecimal("12.20").compareTo(closure.originalReceiptsAmount))
    }

    private fun query(sql: String): String? {
        val database = DatabaseManager.getInstance().acquire()
        try {
            // Returns the first column of the first row as text, or null when the query yields no
            // rows.
            database.rawQuery(sql, null).use { return if (it.moveToFirst()) it.getString(0) else null }
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    @Test
    fun aClosureWithoutAReceiptPrinterStoresNothingAndSaysSo() {
        start()
        ActivationManager.instance.saveActivation(ActivationImpl().setDemo(false))
        // Receipt settings with no printer id.
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl())
        closeTheDay()
        val coordinator = screen().findViewById<View>(R.id.coordinator)
        // Waits until the closure's failure has put up a snackbar in the documents screen.
        idleUntil { coordinator.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }

        assertEquals(activity.getString(R.string.documents_reconciliation_error),
            coordinator.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // No reconciliation row is stored when the closure fails.
        assertEquals(0, count("reconciliation"))
    }
}

