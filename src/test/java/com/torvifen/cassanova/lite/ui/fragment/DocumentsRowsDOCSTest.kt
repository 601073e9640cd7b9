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
import com.torvifen.cassanova.lite.ui.activity.MainActivity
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
class DocumentsRowsDOCSTest {

    @After
    fun reset() = RxJavaPlugins.reset()

    private lateinit var host: NavHostFragment

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    private inline fun <reified T : Fragment> idleUntilShown(): T {
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.isResumed } }
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** A bill of today, as the backend would give it, with one line and its cash payment. */
    private fun store(id: String, type: BillType, amount: String, receipt: ReceiptImpl? = null, invoice: InvoiceImpl? = null, creditNote: CreditNoteImpl? = null) {
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        val department = DepartmentImpl().setTax(tax).setSalesType(SalesType.GOODS)
        department.setId("goods"); department.setDescription("Goods"); department.setDescriptionReceipt("Goods")
        val bill = BillImpl().setId(id).setDate(Date()).setDatetime(Date()).setBillType(type)
        bill.setIdUserApp("operator-1"); bill.amount = BigDecimal(amount); bill.change = BigDecimal.ZERO; bill.live = true; bill.lastUpdate = Date()
        bill.setItems(mutableListOf(BillItemImpl().setId("$id-line").setRowNumber(0).setSubtotal(false).setRefund(false)
            .setMenu(false).setComposition(false).setQuantity(BigDecimal.ONE).setPrice(BigDecimal(amount)).setDepartment(department)))
        bill.payments = mutableListOf(PaymentImpl().apply {
            this.id = "$id-payment"; idBill = id; paymentType = PaymentType.CASH; setAmount(BigDecimal(amount)); change = BigDecimal.ZERO
        })
        invoice?.setBill(bill)
        StorageHandle.getInstance().saveBill(bill, receipt, invoice, creditNote)
    }

    /** Taps the first row of the documents page [page] once it is listed. */
    private fun tapFirstRow(page: Int) {
        val pager = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewPager>(R.id.pager)
        pager.currentItem = page
        shadowOf(Looper.getMainLooper()).idle()
        // The pager keeps the pages next to the shown one: the page is the one holding this list's adapter.
        val list = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.documents) }
            .first { it.adapter === listAdapter(pager, page) }
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun listAdapter(pager: ViewPager, page: Int): Any {
        val adapter = pager.adapter as app.ui.adapter.DocumentsPagerAdapter
        return when (page) { 0 -> adapter.receiptsAdapter; 1 -> adapter.invoicesAdapter; 2 -> adapter.reconciliationsAdapter; else -> adapter.creditNotesAdapter }
    }

    private fun openDocuments(): MainActivity {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        store("bill-41", BillType.RECEIPT, "11.30", receipt = ReceiptImpl().setId("receipt-41").setNumber(41L).setZNumber(7L) as ReceiptImpl)
        store("bill-cn", BillType.CREDITNOTE_ON_RECEIPT, "3.30", creditNote = CreditNoteImpl().setId("cn-1").setReceiptNumber(41L).setReceiptZNumber(7L).setRefundNumber(1L) as CreditNoteImpl)
        store("bill-5", BillType.INVOICE, "6.40", invoice = InvoiceImpl().setNumber(5L) as InvoiceImpl)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == R.id.documentsNavigation }
        idleUntilShown<DocumentsFragment>()
        return activity
    }

    @Test
    fun aReceiptRowOpensTheReceiptWithItsLines() {
        openDocuments()
        tapFirstRow(0)
        val screen = idleUntilShown<ReceiptFragment>()
        assertEquals("bill-41", screen.args.bill.id)
        val lines = screen.binding.itemsList
        idleUntil { lines.adapter?.itemCount == 1 }
        assertEquals(1, lines.adapter?.itemCount)
    }

    @Test
    fun aCreditNoteRowOpensItsOwnScreen() {
        openDocuments()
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
        assertEquals(activity.getString(R.string.printer_bill_invoice_number, "5"), label)
    }
}
