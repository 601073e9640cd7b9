package com.torvifen.cassanova.lite.common

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.storage.StorageHandle
import app.payment2.ProcedureState
import billing.BillType
import model.PrinterModel
import payment.PaymentType
import sales.SalesType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.Date

/**
 * The invoice screen's procedure (InvoiceProcedureMachine, as the invoice payment screen starts it)
 * prints the bill on the invoice printer with the screen's number, through the invoice print steps
 * (pay desk, fidelity and promo steps included), and stores it as an invoice.
 */
@RunWith(RobolectricTestRunner::class)
class InvoicePrintTest {

    @After
    fun clearManagers() {
        ActivationManager.instance = null
    }

    @Test
    fun theInvoiceIsPrintedAndStoredWithItsNumber() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Behind the licence check: a stored, non-demo activation.
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false))
        // The invoice printer is the app's own test printer.
        val storage = StorageHandle.getInstance()
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Desk")
        printer.setModel(PrinterModel.MOCK)
        printer.setConfig("{}")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        storage.savePrinter(printer, null, null)
        storage.saveInvoiceDocumentSettings(InvoiceDocumentSettingsImpl().setIdPrinter("printer-1") as InvoiceDocumentSettingsImpl)

        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val bill: Bill = billViewModel.billMachine.createEmptyBill()
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        val department = DepartmentImpl().setTax(tax).setSalesType(SalesType.GOODS)
        department.setId("department-1")
        department.setDescription("Goods")
        department.setDescriptionReceipt("Goods")
        bill.items.add(BillItemImpl().setId("line-0").setRowNumber(0).setSubtotal(false).setRefund(false)
            .setMenu(false).setComposition(false).setQuantity(BigDecimal.ONE).setPrice(BigDecimal("10.00")).setDepartment(department))
        bill.payments = mutableListOf(PaymentImpl().apply {
            id = "payment-1"; idBill = bill.id; paymentType = PaymentType.CASH; setAmount(BigDecimal("10.00")); change = BigDecimal.ZERO
        })
        bill.amount = BigDecimal("10.00")
        bill.change = BigDecimal.ZERO
        bill.live = true
        bill.invoice = InvoiceImpl().setNumber(42L)

        val machine = billViewModel.invoiceProcedureMachine
        val status = machine.observeStatus().test()
        machine.startProcedure(bill, null).blockingFirst()
        // The steps run on their own threads and report on the main looper, till the procedure is idle again.
        val deadline = System.currentTimeMillis() + 30_000
        while (status.values().lastOrNull()?.status != ProcedureState.IDLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The procedure ran to its end (a failed step would end it with FAILED), then went idle.
        assertEquals(listOf("FINISHED null", "IDLE null"), status.values().map { "${it.status} ${it.message}" }.takeLast(2))
        val stored = StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.single() as Bill
        assertEquals(BillType.INVOICE, stored.billType)
        assertEquals(42L, stored.invoice.number)
    }
}
