package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import app.billing.CreditNoteOnReceiptModel
import app.payment2.ProcedureState
import android.os.Bundle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.Date

/**
 * A credit note on a receipt: the receipt's lines are offered, nothing is issued until a line is
 * chosen, and a chosen line starts the credit note procedure (the receipt printer's device is
 * not here, so it cannot finish).
 */
@RunWith(RobolectricTestRunner::class)
class CreditNoteOnReceiptTest {

    // The screen's background work runs in the test's thread, so its results are there when asserted.
    @Before
    fun runIoInline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        ActivationManager.instance.saveActivation(null)
    }

    @Test
    fun creditNoteIsIssuedForTheChosenLines() {
        // A device activated for real use: a demo or missing activation refuses fiscal documents.
        ActivationManager.instance.saveActivation(ActivationImpl().setDemo(false))
        // Receipts print on a POSIN printer, whose device is not here.
        val printer = PrinterImpl().apply { setId("printer-1"); setModel(PrinterModel.POSIN); setDescription("Till"); setLive(true); setLastUpdate(Date()) }
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))
        val activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val department = DepartmentImpl().apply { setId("dep-1"); setTax(TaxImpl().apply { setId("tax-1"); setRate(BigDecimal("22")) }) }
        val receipt = ReceiptImpl().setId("receipt-1").setNumber(12L).setZNumber(3L)
        val bill = BillImpl().setId("bill-1").setDate(Date()).setReceipt(receipt)
        bill.setItems(mutableListOf(
            BillItemImpl().setId("item-1").setRowNumber(1).setQuantity(BigDecimal.ONE).setPrice(BigDecimal("5.00")).setSubtotal(false).setRefund(false).setDepartment(department),
            BillItemImpl().setId("item-2").setRowNumber(2).setQuantity(BigDecimal.ONE).setPrice(BigDecimal("3.00")).setSubtotal(false).setRefund(false).setDepartment(department)))
        // The documents tab is shown, as the user opens it; hidden tabs are not resumed.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.documentsNavigation }
        val args = Bundle().apply { putParcelable("bill", bill) }
        host.navController.navigate(R.id.toReceiptFragment, args)
        host.navController.navigate(R.id.toCreditNote, args)
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.primaryNavigationFragment as CreditNoteOnReceiptFragment
        val model = screen.viewModel.creditNoteSubject.subject.value as CreditNoteOnReceiptModel
        assertEquals(2, model.items.size)

        screen.viewModel.performIssueCreditNote()
        assertNull(screen.viewModel.creditNoteProcedureMachine.statusSubject.value)

        model.items[1].documentSettings.invoke(1, true)
        shadowOf(Looper.getMainLooper()).idle()
        screen.viewModel.performIssueCreditNote()
        shadowOf(Looper.getMainLooper()).idle()
        val status = screen.viewModel.creditNoteProcedureMachine.statusSubject.value
        assertNotNull(status)
        assertNotEquals(ProcedureState.IDLE, status!!.status)
        // Only the chosen line is credited, with the receipt's numbers on the credit note.
        assertEquals(1, model.creditNoteBill.items.size)
        assertEquals(0, BigDecimal("3.00").compareTo(model.creditNoteBill.items[0].price))
        assertEquals(12L, model.creditNoteBill.creditNote.receiptNumber)
    }
}
