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
import androidx.viewpager.widget.ViewPager
import app.db.migration.DatabaseManager
import app.ui.adapter.DocumentsPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import model.PrinterModel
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
class DocumentsSettingsDOCSTest {

    @After
    fun reset() {
        RxJavaPlugins.reset()
        ActivationManager.instance.saveActivation(null)
        System.clearProperty("cassanova.escpos.port")
    }

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    private fun start() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openTab(tab: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == tab }
    }

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private inline fun <reified T : Fragment> idleUntilShown() {
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.isResumed } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and lets the background work finish) until [done], for at most 30 s (a loaded machine is slow). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun printer(id: String, description: String, config: String = "{}", model: PrinterModel = PrinterModel.MOCK) {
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

        pick(screen().findViewById(R.id.receiptPrinter), 1)
        pick(screen().findViewById(R.id.invoicePrinter), 0)
        screen().findViewById<TextView>(R.id.receiptCourtesy).text = "Grazie e a presto!"
        screen().findViewById<View>(R.id.receiptVatSummary).performClick()
        screen().findViewById<View>(R.id.save).performClick()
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

        screen().findViewById<View>(R.id.documents).performClick()
        idleUntilShown<DocumentsSettingsFragment>()
        assertEquals("Till", screen().findViewById<TextView>(R.id.receiptPrinter).text.toString())
        assertEquals("Office", screen().findViewById<TextView>(R.id.invoicePrinter).text.toString())
        assertEquals("Grazie e a presto!", screen().findViewById<TextView>(R.id.receiptCourtesy).text.toString())
        assertTrue(screen().findViewById<CheckBox>(R.id.receiptVatSummary).isChecked)
    }

    @Test
    fun savingWithoutAReceiptPrinterMarksTheFieldAndStaysOpen() {
        start()
        printer("till", "Till")
        openTab(R.id.settingsNavigation)
        screen().findViewById<View>(R.id.documents).performClick()
        idleUntilShown<DocumentsSettingsFragment>()

        screen().findViewById<View>(R.id.save).performClick()
        val layout = screen().findViewById<TextInputLayout>(R.id.receiptPrinterLayout)
        idleUntil { layout.error != null }

        assertEquals(activity.getString(R.string.common_error_required_field), layout.error.toString())
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DocumentsSettingsFragment)
        assertEquals(null, StorageHandle(activity.application).getReceiptDocumentSettings().idPrinter)
    }

    /** Documents > Reconciliations > closure > OK. */
    private fun closeTheDay(): DocumentsPagerAdapter {
        openTab(R.id.documentsNavigation)
        idleUntilShown<DocumentsFragment>()
        // The closure waits for the lists' loading to end.
        val loading = screen().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.documentsLoading)
        idleUntil { !loading.isRefreshing }
        val pager = screen().findViewById<ViewPager>(R.id.pager)
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val button = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.reconciliationBtn) }.single { it.visibility == View.VISIBLE }
        button.performClick()
        idleUntil { host.childFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().single().dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return pager.adapter as DocumentsPagerAdapter
    }

    private fun count(table: String): Int {
        val database = DatabaseManager.getInstance().acquire()
        try {
            database.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); return it.getInt(0) }
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /** The receipt printer listening on this machine: what it is sent, over every connection. */
    private fun printerListener(): ByteArrayOutputStream {
        val received = ByteArrayOutputStream()
        val server = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            while (true) server.accept().use { val bytes = it.getInputStream().readBytes(); synchronized(received) { received.write(bytes) } }
        }
        System.setProperty("cassanova.escpos.port", server.localPort.toString())
        return received
    }

    @Test
    fun theClosureIsPrintedWithItsTaxesStoredAndListed() {
        val printed = printerListener()
        start()
        ActivationManager.instance.saveActivation(ActivationImpl().setDemo(false))
        // The receipt printer is an ESC/POS printer on this machine.
        printer("till", "Till", """{"ipAddress":"127.0.0.1","lineWidth":32,"connection":"TCP"}""", PrinterModel.ESC_POS)
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("till"))
        // The shop's tax and department, as the backend gives them.
        val tax = TaxImpl().setRate(BigDecimal("22")).setDescription("IVA 22%") as TaxImpl
        tax.setId("tax-22"); tax.setLive(true); tax.setLastUpdate(Date())
        StorageHandle.getInstance().saveTax(tax)
        val department = DepartmentImpl().setTax(tax).setIdTax("tax-22").setSalesType(SalesType.GOODS) as DepartmentImpl
        department.setId("bar"); department.setDescription("Bar"); department.setDescriptionReceipt("Bar"); department.setDescriptionLabel("Bar")
        department.setColor("#FF8800"); department.setStarred(false); department.setLocal(false); department.setLive(true); department.setLastUpdate(Date())
        StorageHandle.getInstance().saveDepartment(department)

        val pager = closeTheDay()
        idleUntil { pager.reconciliationsAdapter.itemCount == 1 && synchronized(printed) { printed.toString("ISO-8859-1").contains("Receipts total") } }

        // One row per tax of the shop's departments, printed with the closure.
        assertEquals("0", query("SELECT t.originalReceiptsAmount FROM reconciliation_tax t JOIN reconciliation r ON r.id = t.idReconciliation WHERE r.number = 1 AND t.idTax = 'tax-22'"))
        val closure = synchronized(printed) { printed.toString("ISO-8859-1") }
        assertTrue(closure, closure.contains("Closure no. 1") && closure.contains(Regex("IVA 22% +0,00")))
        assertEquals(1, pager.reconciliationsAdapter.itemCount)
    }

    private fun query(sql: String): String? {
        val database = DatabaseManager.getInstance().acquire()
        try {
            database.rawQuery(sql, null).use { return if (it.moveToFirst()) it.getString(0) else null }
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    @Test
    fun aClosureWithoutAReceiptPrinterStoresNothingAndSaysSo() {
        start()
        ActivationManager.instance.saveActivation(ActivationImpl().setDemo(false))
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl())
        closeTheDay()
        val coordinator = screen().findViewById<View>(R.id.coordinator)
        idleUntil { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }

        assertEquals(activity.getString(R.string.documents_reconciliation_error),
            coordinator.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(0, count("reconciliation"))
    }
}

