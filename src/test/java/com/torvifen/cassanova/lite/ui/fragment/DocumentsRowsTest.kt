/*
 * Opens MainActivity under Robolectric with stored documents and checks what tapping the documents
 * tab's rows leads to. openDocuments stores the shop's tax and department, a receipt, a credit
 * note on it, an invoice and a daily closure, then shows the documents tab and sets host, the
 * navigation host that idleUntilShown, tapFirstRow and stepShowing read. So openDocuments, or in
 * the last test an explicit assignment, must set host before those helpers are used. The printing
 * tests stand up a local HTTP endpoint or a raw socket as the printer and assert on what it
 * receives. Waiting is by polling: idleUntil advances the main looper and sleeps until a condition
 * holds.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteImpl
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.manager.ReconciliationStorage
import app.db.migration.DatabaseManager
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import app.ui.CreditNoteFragmentArgs
import app.billing.CreditNoteOnReceiptModel
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.manager.ActivationManager
import com.sun.net.httpserver.HttpServer
import model.PrinterModel
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import kotlin.concurrent.thread
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import android.widget.Button
import app.ui.BillPaymentsReceiptFragment
import app.ui.adapter.PaymentMethodAdapter
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import billing.BillType
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import payment.PaymentType
import sales.SalesType
import java.math.BigDecimal
import java.time.Duration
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
 * The documents tab's rows, as the user taps them from MainActivity: each list opens its own
 * document's screen.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsRowsTest {

    /**
     * openDocuments may replace the io scheduler and the last test sets the printer port property,
     * so both are undone to keep them from leaking into the next test.
     */
    @After
    fun reset() {
        RxJavaPlugins.reset()
        System.clearProperty("cassanova.escpos.port")
    }

    /**
     * Reassigned each time a test switches bottom tabs, because each tab has its own navigation
     * host.
     */
    private lateinit var host: NavHostFragment

    /**
     * Polls seconds × 10 times, for example 100 times by default. Each round moves the main
     * looper's clock 100 ms and then sleeps 100 ms for background threads. It returns silently on
     * timeout, so the caller's later assertion or cast is what fails.
     */
    private fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * Waits until the host's primary fragment is of type T and resumed, then runs any remaining
     * main-looper tasks. If the wait timed out, the cast throws.
     */
    private inline fun <reified T : Fragment> idleUntilShown(): T {
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.isResumed } }
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** A bill of today, as the backend would give it, with one line and its cash payment. */
    private fun store(id: String, type: BillType, amount: String, receipt: ReceiptImpl? = null, invoice: InvoiceImpl? = null, creditNote: CreditNoteImpl? = null) {
        // A fresh department on each call, with the same ids and 22% tax as the one storeShop
        // saves.
        val department = department()
        val bill = BillImpl().setId(id).setDate(Date()).setDatetime(Date()).setBillType(type)
        // The amount comes from the string argument and change is zero, so the bill's amount, its
        // single line and its payment all agree.
        bill.setIdUserApp("operator-1"); bill.amount = BigDecimal(amount); bill.change = BigDecimal.ZERO; bill.live = true; bill.lastUpdate = Date()
        // One line of quantity 1 priced at the full amount, so the line total equals the bill
        // amount.
        bill.setItems(mutableListOf(BillItemImpl().setId("$id-line").setRowNumber(0).setSubtotal(false).setRefund(false)
            .setMenu(false).setComposition(false).setQuantity(BigDecimal.ONE).setPrice(BigDecimal(amount)).setDepartment(department)))
        bill.payments = mutableListOf(PaymentImpl().apply {
            this.id = "$id-payment"; idBill = id; paymentType = PaymentType.CASH; setAmount(BigDecimal(amount)); change = BigDecimal.ZERO
        })
        // Links the invoice back to its bill before saving, so the stored invoice refers to it.
        invoice?.setBill(bill)
        StorageHandle.getInstance().saveBill(bill, receipt, invoice, creditNote)
    }

    private fun department(): DepartmentImpl {
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        // The tax id is set both on the tax object and as the department's tax id, and both use
        // the id storeShop saves the tax under.
        val department = DepartmentImpl().setTax(tax).setIdTax("tax-22").setSalesType(SalesType.GOODS) as DepartmentImpl
        department.setId("goods"); department.setDescription("Goods"); department.setDescriptionReceipt("Goods")
        return department
    }

    /** Taps the first row of the documents page [page] once it is listed, or the row of the bill [reference]. */
    private fun tapFirstRow(page: Int, reference: String? = null) {
        // The documents screen's pager lives in the view of the current primary fragment.
        val pager = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewPager>(R.id.pager)
        pager.currentItem = page
        shadowOf(Looper.getMainLooper()).idle()
        // The pager keeps the pages next to the shown one: the page is the one holding this list's adapter.
        val list = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.documents) }
            .first { it.adapter === listAdapter(pager, page) }
        // A lambda, so each poll reads the adapter's current items; it gives the bill reference of
        // each listed document in list order.
        val rows = { (list.adapter as app.ui.adapter.BaseDiffAdapter<*>).items.map { (it as app.billing.DocumentDescription).reference } }
        // With a reference, waits until that bill is listed; otherwise waits until the list has
        // any row.
        idleUntil { rows().isNotEmpty() && (reference == null || reference in rows()) }
        // Robolectric does not lay the list out by itself; a measure and a 1000-pixel-tall layout
        // make it create the row views that are clicked.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // bills are dated to the second: one made in the second of another may be listed either side of it
        list.getChildAt(if (reference == null) 0 else rows().indexOf(reference)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Maps the pager's page index to its list's adapter: 0 receipts, 1 invoices, 2
     * reconciliations, and any other index, 3 in these tests, credit notes.
     */
    private fun listAdapter(pager: ViewPager, page: Int): Any {
        val adapter = pager.adapter as app.ui.adapter.DocumentsPagerAdapter
        return when (page) { 0 -> adapter.receiptsAdapter; 1 -> adapter.invoicesAdapter; 2 -> adapter.reconciliationsAdapter; else -> adapter.creditNotesAdapter }
    }

    /** The shop's tax and department, as the backend gives them. */
    private fun storeShop(): DepartmentImpl {
        // The tax and department are saved as non-local and live, the state they have when they
        // come from the backend.
        StorageHandle.getInstance().saveTax((department().tax as TaxImpl).apply { setDescription("IVA 22%"); setLocal(false); setLive(true); setLastUpdate(Date()) })
        return department().apply {
            setDescriptionLabel("Goods"); setStarred(false); setColor("#FFFFFF"); setLocal(false); setLive(true); setLastUpdate(Date())
        }.also { StorageHandle.getInstance().saveDepartment(it) }
    }

    private fun openDocuments(onIoThreads: Boolean = false): MainActivity {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Unless a test asks for real io threads, background work runs on the calling thread, so
        // the lists are loaded by the time the main looper idles.
        if (!onIoThreads) RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // storeShop and the documents below are stored after the activity is set up.
        storeShop()
        // The receipt is Z number 7, number 41. The print test expects this as "0007-0041".
        store("bill-41", BillType.RECEIPT, "11.30", receipt = ReceiptImpl().setId("receipt-41").setIdPrinter("printer-1").setNumber(41L).setZNumber(7L) as ReceiptImpl)
        // This credit note refers to receipt 41 of Z number 7, the receipt stored just above.
        store("bill-cn", BillType.CREDITNOTE_ON_RECEIPT, "3.30", creditNote = CreditNoteImpl().setId("cn-1").setReceiptNumber(41L).setReceiptZNumber(7L).setRefundNumber(1L) as CreditNoteImpl)
        // Invoice number 5, the number the invoice screen's label is checked against.
        store("bill-5", BillType.INVOICE, "6.40", invoice = InvoiceImpl().setNumber(5L) as InvoiceImpl)
        // today's daily closure, as the closure step stores it
        val closure = ReconciliationImpl().setIdUserApp("operator-1").setDate(Date()).setReferenceDate(Date()).setNumber(1L) as ReconciliationImpl
        closure.setId("z-1"); closure.setClock(1L); closure.setLive(true); closure.setLastUpdate(Date())
        // The closure is saved through an acquired database handle; release is in finally, so the
        // handle is returned even if the save throws.
        DatabaseManager.getInstance().acquire().let { try { ReconciliationStorage.save(closure, it) } finally { DatabaseManager.getInstance().release() } }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        // Picks the documents tab's own navigation host among the activity's fragments by the id
        // of its graph.
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == R.id.documentsNavigation }
        idleUntilShown<DocumentsFragment>()
        return activity
    }

    @Test
    fun aReceiptRowOpensTheReceiptWithItsLines() {
        openDocuments()
        // Receipts are page 0, and bill-41 is the only receipt stored, so the first row is that
        // bill.
        tapFirstRow(0)
        val screen = idleUntilShown<ReceiptFragment>()
        assertEquals("bill-41", screen.args.bill.id)
        val lines = screen.binding.itemsList
        // bill-41 was stored with one line, so the receipt's line list should show exactly one
        // item.
        idleUntil { lines.adapter?.itemCount == 1 }
        assertEquals(1, lines.adapter?.itemCount)
    }

    @Test
    fun aCreditNoteRowOpensItsOwnScreen() {
        openDocuments()
        // Page 3 is the credit notes list, whose only row is bill-cn.
        tapFirstRow(3)
        val screen = idleUntilShown<CreditNoteFragment>()
        assertEquals(true, screen.isResumed)
    }

    @Test
    fun theInvoiceScreenShowsItsNumber() {
        val activity = openDocuments()
        tapFirstRow(1)
        val screen = idleUntilShown<InvoiceFragment>()
        val label = screen.requireView().findViewById<TextView>(R.id.label).text.toString()
        // The expected label is the app's invoice-number string formatted with "5", the number of
        // the stored invoice.
        assertEquals(activity.getString(R.string.printer_bill_invoice_number, "5"), label)
    }

    /**
     * Documents opened again and again lists every stored document each time: its four lists load
     * at once, on background threads, and each load lists every receipt, invoice, closure or credit note.
     */
    @Test
    fun documentsOpenedAgainAndAgainListsEveryDocumentEachTime() {
        // Stores four receipts, four invoices and four credit notes before the activity exists;
        // openDocuments then adds one of each and the closure.
        for (n in 1..4L) {
            store("bill-r$n", BillType.RECEIPT, "1.00", receipt = ReceiptImpl().setId("receipt-r$n").setIdPrinter("printer-1").setNumber(n).setZNumber(7L) as ReceiptImpl)
            store("bill-i$n", BillType.INVOICE, "1.00", invoice = InvoiceImpl().setNumber(10 + n) as InvoiceImpl)
            store("bill-c$n", BillType.CREDITNOTE_ON_RECEIPT, "1.00", creditNote = CreditNoteImpl().setId("cn-c$n").setReceiptNumber(n).setReceiptZNumber(7L).setRefundNumber(1 + n) as CreditNoteImpl)
        }
        // Real io threads are kept here so the four lists load at the same time, which is what
        // this test checks.
        val tabs = openDocuments(onIoThreads = true).findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val lists = idleUntilShown<DocumentsFragment>().viewModel.run { listOf(billList, pendingBillList, closedBillList, draftBillList) }
        // how many rows each list's next loads bring (skipping the rows it holds now)
        val loads = lists.map { it.getPagedList().skip(1).map { rows -> rows.size }.test() }
        // Each round switches to the items tab and back. Round n then waits for every list to have
        // delivered more than n reloads, up to 30 s.
        repeat(20) { n ->
            tabs.selectedItemId = R.id.itemNavigation
            shadowOf(Looper.getMainLooper()).idle()
            tabs.selectedItemId = R.id.documentsNavigation
            shadowOf(Looper.getMainLooper()).idle()
            // each opening loads each list again; a reload not yet started when the tab is left is dropped
            idleUntil(seconds = 30) { loads.all { it.values().size > n } }
        }
        // Receipts, invoices and credit notes each count 4 from the loop plus 1 from
        // openDocuments, so 5 rows each. The closures list holds only z-1, so 1 row. Each list's
        // first 20 loads must all have had that count.
        assertEquals(listOf(listOf(5), listOf(5), listOf(1), listOf(5)), loads.map { it.values().take(20).distinct() })
    }

    /** The till behind its licence, with the receipt printer [model] at [config] mapping the goods' department. */
    private fun printerOnThisMachine(model: PrinterModel, config: String) {
        // The same device id, licence and non-demo activation as the customers tests, so the till
        // is licensed when it prints.
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        val printer = PrinterImpl()
        printer.setId("printer-1"); printer.setDescription("Till"); printer.setModel(model); printer.setConfig(config); printer.setLive(true)
        // Maps the department with id "goods", the one storeShop saves, onto this printer; the map
        // is saved together with the printer.
        val departmentMap = DepartmentPrinterMapImpl().setIdDepartment("goods").setValue("1") as DepartmentPrinterMapImpl
        departmentMap.setId("department-map-1")
        StorageHandle.getInstance().savePrinter(printer, listOf(departmentMap), listOf())
        // Receipts are issued on printer-1, the printer just stored.
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))
    }

    /**
     * The receipt screen's print key hands the receipt's reference (Z number, number, date) to the
     * printer that issued it (ReceiptPrinting.printDocumentInfo); an RT printer prints it as its
     * ANNULLAMENTO line.
     */
    @Test
    fun theReceiptsPrintKeySendsItsReferenceToThePrinterThatIssuedIt() {
        // Synchronized, because the server records requests on its own threads while the test
        // thread reads the list.
        val requests = Collections.synchronizedList(mutableListOf<String>())
        // Binds loopback on port 0, so the system picks a free port; the printer config reads it
        // back from printer.address.
        val printer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 5)
        // Records the body of each request posted to this path.
        printer.createContext("/cgi-bin/fpmate.cgi") { exchange ->
            requests.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // Each request gets this reply with success="true", so the till takes every request as
            // accepted.
            val body = """<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body><response success="true" code="" status="2"/></s:Body></s:Envelope>""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        printer.start()
        openDocuments()
        // Stored after openDocuments, with the config host:port pointing at the local server.
        printerOnThisMachine(PrinterModel.EPSON_FP81II_RT, "127.0.0.1:${printer.address.port}")
        tapFirstRow(0)
        idleUntilShown<ReceiptFragment>().binding.printBtn.performClick()
        // Zero-padded to four digits, Z number 7 and number 41 become "0007-0041".
        idleUntil { requests.any { it.contains("ANNULLAMENTO N.0007-0041") } }
        printer.stop(0)
        // The reference must be sent exactly once for a single press of the print key.
        assertEquals(1, requests.count { it.contains("ANNULLAMENTO N.0007-0041") })
    }

    /** The procedure dialog's step that [id] marks, once it is shown over the bill's screens. */
    private fun stepShowing(id: Int): View {
        // The row is captured inside the polling lambda, so it is returned once a step containing
        // the view id is found.
        var row: View? = null
        idleUntil {
            // When more than one dialog is attached, the last one is taken as the procedure dialog
            // currently shown.
            val steps = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.stepsRecyclerView)
            // Searches the laid-out step rows for the one that contains a view with the given id.
            row = steps?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { r -> r.findViewById<View>(id) != null } }
            row != null
        }
        return row!!
    }

    /**
     * A Spritz paid with the bill bar's Cash key, then Spritz, Spritz and Panino rung up by their tiles
     * on the items tab and paid from Bill > Other payments > Cash; the second receipt's credit note for
     * Panino is printed as one, stored, listed and opens, and the first receipt still offers its own.
     */
    @Test
    fun aCreditNoteMadeForOneRowOfAReceiptRungUpByTilesIsListedAndOpens() {
        // each connection to the printer is one paper
        val papers = Collections.synchronizedList(mutableListOf<String>())
        // Bound on loopback with a free port and a backlog of 5; the receipt printer is pointed at
        // it below.
        val printer = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        // A daemon thread, so it cannot keep the test JVM alive. runCatching absorbs the exception
        // accept throws once the socket is closed, and the loop then ends.
        thread(isDaemon = true) {
            while (!printer.isClosed) runCatching {
                // readBytes reads until the till closes the connection. ISO_8859_1 turns each byte
                // into one character, so any byte can be recorded.
                printer.accept().use { papers.add(String(it.getInputStream().readBytes(), Charsets.ISO_8859_1)) }
            }
        }
        // Publishes the socket's port in a system property that reset() clears; the printer config
        // below gives only the address, line width and connection.
        System.setProperty("cassanova.escpos.port", printer.localPort.toString())
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val storage = StorageHandle.getInstance()
        // The goods department that both items are assigned to and the printer map refers to.
        val goods = storeShop()
        // The category both items are put in.
        val food = CategoryImpl().setDescription("Food").setLocal(true)
        (food as CategoryImpl).setId("food"); food.live = true; food.lastUpdate = Date()
        storage.saveCategory(food)
        // Settings > Items > add, as its form stores each item.
        for ((name, price) in listOf("Spritz" to "4,50", "Panino" to "6,20")) {
            // A new form view model for each item, as if each add opened an empty form.
            val form = ItemViewModel(storage, ApplicationProvider.getApplicationContext(), CurrencyManager())
            form.item.onNext(ItemImpl().apply { id = name })
            form.setDescription(name)
            // Prices are typed with a decimal comma, as the user enters them; the credit note
            // paper later shows Panino's as "6,20".
            form.setPrice(price)
            form.selectDepartment(goods)
            form.selectCategory(food)
            // An empty list means the form saved the item without validation errors.
            assertEquals(emptyList<Any>(), form.save())
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        printerOnThisMachine(PrinterModel.ESC_POS, """{"ipAddress":"127.0.0.1","lineWidth":42,"connection":"TCP"}""")

        // The items tab: each tile tapped adds its item to the bill.
        host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        // The items tab's home screen shows the item tiles and the bill bar.
        val home = host.childFragmentManager.primaryNavigationFragment as HomeItemsFragment
        val grid = home.binding.items
        // Spritz and Panino are the only stored items, so two tiles are expected.
        idleUntil { grid.adapter?.itemCount == 2 }
        fun tap(name: String) {
            // Finds the tile by its item's description in the screen's item list, so the test does
            // not depend on tile order.
            val position = home.viewModel.itemsSubject.value!!.indexOfFirst { it.description == name }
            // the grid is laid out as the list rows are, so that every tile has its holder
            idleUntil { grid.measure(0, 0); grid.layout(0, 0, 1000, 1000); grid.findViewHolderForAdapterPosition(position) != null }
            // One tap adds one unit of the item to the bill.
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Moves the main looper's clock 600 ms, so work the tap posts with a delay up to that
            // long also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // A first receipt: a Spritz paid with the bill bar's Cash key, on paper.
        val receiptMachine = ViewModelProvider(activity)[BillViewModel::class.java].receiptProcedureMachine
        // Lists the stored receipts; orEmpty turns a missing records list into an empty one.
        val receipts = { StorageHandle.getBills(null, BillFilterImpl().setBillType(arrayOf(BillType.RECEIPT.name))).records.orEmpty().map { it as Bill } }
        tap("Spritz")
        // "Total (1)" means the single Spritz is on the bill before it is paid.
        idleUntil { home.billBinding.totalLabel.text.toString() == "Total (1)" }
        home.billBinding.paymentCash.performClick()
        // Chooses the paper receipt in the procedure dialog; that printout is the first paper.
        stepShowing(R.id.bntClassicReceipt).findViewById<Button>(R.id.bntClassicReceipt).performClick()
        // The first receipt is done once it is stored, the procedure has ended and the bill bar
        // shows "Total (0)".
        idleUntil { receipts().size == 1 && receiptMachine.currentProcedure == null && home.billBinding.totalLabel.text.toString() == "Total (0)" }
        val other = receipts().single()
        listOf("Spritz", "Spritz", "Panino").forEach(::tap)
        // 4.50 + 4.50 + 6.20 = 15.20, shown with a dot on the bill bar.
        idleUntil { home.billBinding.total.text.toString() == "15.20 €" }

        // Bill > Other payments > Cash, the keypad confirming the total; the receipt is issued on paper.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.billNavigation
        shadowOf(Looper.getMainLooper()).idle()
        // Switching tabs changes the navigation host, so host is set again before idleUntilShown
        // is used.
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == R.id.billNavigation }
        idleUntilShown<BillDetailFragment>().binding.otherPayments.performClick()
        val payments = idleUntilShown<BillPaymentsFragment>()
        val methods = payments.binding.payments
        idleUntil { (methods.adapter?.itemCount ?: 0) > 0 }
        // The cash method's position is looked up by payment type, not assumed.
        val cash = (methods.adapter as PaymentMethodAdapter).items.indexOfFirst { it.type == PaymentType.CASH }
        (methods.findViewHolderForAdapterPosition(cash) as PaymentMethodAdapter.PaymentViewHolder).viewRefs.container.performClick()
        // Clicking cash opens a keypad dialog, whose OK key confirms the amount offered.
        idleUntil { host.childFragmentManager.fragments.any { it is KeypadDialog } }
        host.childFragmentManager.fragments.filterIsInstance<KeypadDialog>().single().binding.keypadOk.performClick()
        val paid = ViewModelProvider(activity)[BillPaymentsViewModel::class.java].paymentsSubject
        // Cash must stand at 15.20; compareTo ignores the number's scale, so 15.2 and 15.20 both
        // match.
        idleUntil { paid.value?.paymentMethods?.any { it.type == PaymentType.CASH && it.amount?.compareTo(BigDecimal("15.20")) == 0 } == true }
        // Issues the receipt from the payments screen's receipt page.
        payments.childFragmentManager.fragments.filterIsInstance<BillPaymentsReceiptFragment>().single().binding.btnEmit.performClick()
        // Again the paper receipt; this is the second paper.
        stepShowing(R.id.bntClassicReceipt).findViewById<Button>(R.id.bntClassicReceipt).performClick()
        var receipt: Bill? = null
        idleUntil {
            // The new receipt is the stored one that is not the first receipt.
            receipt = receipts().singleOrNull { it.id != other.id }
            receipt != null && receiptMachine.currentProcedure == null
        }

        // Documents > Receipts > that row > Credit note, Panino ticked, Print.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == R.id.documentsNavigation }
        idleUntilShown<DocumentsFragment>()
        // Taps the row of the second receipt by its bill id, not the first row, because both
        // receipts can carry the same second.
        tapFirstRow(0, receipt!!.id)
        idleUntilShown<ReceiptFragment>().binding.btnCreditNote.let { button ->
            idleUntil { button.visibility == View.VISIBLE }
            // The credit note button is clicked only once it is visible.
            button.performClick()
        }
        val screen = idleUntilShown<CreditNoteOnReceiptFragment>()
        val rows = screen.binding.billItems
        // The three rows of the second receipt, Spritz, Spritz and Panino.
        idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 1000); rows.childCount == 3 }
        // Ticks Panino, the third row.
        rows.getChildAt(2).findViewById<CheckBox>(R.id.checkbox).performClick()
        // the tick reaches the screen's model on the io thread
        idleUntil { (screen.viewModel.creditNoteSubject.subject.value as CreditNoteOnReceiptModel).items[2].selected }
        // Printing the credit note makes the third connection to the socket.
        screen.binding.printBtn.performClick()
        var made: Bill? = null
        // Waits until exactly one credit note on a receipt is stored and all three papers are in.
        idleUntil {
            made = StorageHandle.getBills(null, BillFilterImpl().setBillType(arrayOf(BillType.CREDITNOTE_ON_RECEIPT.name))).records
                .orEmpty().singleOrNull() as Bill?
            made != null && papers.size == 3
        }
        // Closing the socket ends the reader thread's loop.
        printer.close()
        // The credit note must hold the Panino row only.
        assertEquals(listOf("Panino"), made!!.items.map { it.sku.item.description })
        // titled as a credit note, with its row and total and no payment or change
        val paper = papers[2]
        // The (.|\s)* parts let the match span the line breaks between the title, the Panino row
        // at 6,20 and the total of 6,20.
        assertTrue(paper, paper.contains(Regex("Credit note \\d+(.|\\s)*Panino +6,20(.|\\s)*Total +6,20")))
        // A credit note paper must print neither a cash payment nor change.
        assertTrue(paper, !paper.contains("Cash") && !paper.contains("Change"))

        // Back to the lists: the first receipt still offers its credit note.
        idleUntilShown<ReceiptFragment>().binding.logoImage.performClick()
        idleUntilShown<DocumentsFragment>()
        // The first receipt, found by its own bill id.
        tapFirstRow(0, other.id)
        val first = idleUntilShown<ReceiptFragment>()
        idleUntil { first.binding.btnCreditNote.visibility == View.VISIBLE }
        // Crediting a row of the second receipt must leave the first receipt's credit note button
        // available.
        assertEquals(View.VISIBLE, first.binding.btnCreditNote.visibility)

        // Back to the lists, where Credit notes lists the new one, which opens its screen.
        first.binding.logoImage.performClick()
        idleUntilShown<DocumentsFragment>()
        // Page 3 lists credit notes; the new one is found by its bill id.
        tapFirstRow(3, made!!.id)
        val screen2 = idleUntilShown<CreditNoteFragment>()
        // The credit note screen must have been opened with the new credit note's bill in its
        // arguments.
        assertEquals(made!!.id, CreditNoteFragmentArgs.fromBundle(screen2.requireArguments()).bill.id)
    }
}
