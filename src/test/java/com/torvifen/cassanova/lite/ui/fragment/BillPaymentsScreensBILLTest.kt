package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.bill.totals.BillingUtils
import app.ui.BillPaymentsReceiptFragment
import app.payment2.ProcedureState
import app.ui.adapter.PaymentMethodAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDepartmentImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDotImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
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
import org.robolectric.shadows.ShadowDialog
import payment.PaymentType
import sales.SalesType
import java.math.BigDecimal
import java.util.Date

/**
 * The bill's payments screen, opened by the bill tab's "other payments": cash over the total gives
 * change and the receipt procedure starts with it; the invoice page leads to the customers list and
 * its new customer's form, and asks before an invoice without a recipient, whose procedure then starts.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentsScreensBILLTest {

    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun cashOverTheTotalShowsTheChangeAndStartsTheReceipt() {
        val (activity, host) = paymentsScreenWithThreeRows()
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment

        // The cash method opens the keypad with the total; the user types 20 and confirms.
        val methods = screen.binding.payments
        val cash = (0 until methods.adapter!!.itemCount).first { (methods.adapter as PaymentMethodAdapter).items[it].type == PaymentType.CASH }
        (methods.findViewHolderForAdapterPosition(cash) as PaymentMethodAdapter.PaymentViewHolder).viewRefs.container.performClick()
        idle()
        val keypad = host.childFragmentManager.fragments.filterIsInstance<KeypadDialog>().single()
        assertEquals("5.40", keypad.binding.keypadDisplay.text.toString())
        keypad.binding.keypadCancel.performLongClick()
        keypad.binding.keypad2.performClick()
        keypad.binding.keypad0.performClick()
        // the keypad takes its 0 key on a background thread
        repeat(3000) { if (keypad.binding.keypadDisplay.text.toString() != "20") idle() }
        keypad.binding.keypadOk.performClick()
        repeat(3000) { if (screen.binding.change.text.toString() != "14.60") idle() }
        assertTrue(host.childFragmentManager.fragments.none { it is KeypadDialog })
        assertEquals("14.60", screen.binding.change.text.toString())

        // The receipt page issues the receipt: its procedure starts with the cash paid and the change.
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val receiptPage = screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsReceiptFragment>().single()
        receiptPage.binding.btnEmit.performClick()
        repeat(3000) { if (billViewModel.receiptProcedureMachine.statusSubject.value?.status != ProcedureState.STARTED) idle() }
        assertEquals(ProcedureState.STARTED, billViewModel.receiptProcedureMachine.statusSubject.value?.status)
        val payment = billViewModel.billMachine.getCurrentBill().payments.single { it.paymentType == PaymentType.CASH }
        assertEquals(0, BigDecimal("20").compareTo(payment.amount))
        assertEquals(0, BigDecimal("14.60").compareTo(payment.change))
    }

    @Test
    fun anInvoiceWithoutARecipientIsAskedForThenStarted() {
        val (activity, host) = paymentsScreenWithThreeRows()

        // The customer field opens the customers list, whose add icon opens a new customer's form.
        invoicePage(host).binding.txtCustomer.performClick()
        idle()
        (host.childFragmentManager.primaryNavigationFragment as CustomersFragment).binding.actionIcon.performClick()
        idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CustomerFragment)
        host.navController.popBackStack(R.id.billPaymentsFragment, false)
        idle()

        // Without a customer or an organization the page asks first; the user prints anyway.
        val invoicePage = invoicePage(host)
        invoicePage.binding.invoiceNumber.setText("1")
        invoicePage.binding.btnEmit.performClick()
        repeat(3000) { if (ShadowDialog.getLatestDialog()?.isShowing != true) idle() }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.confirm_dialog_msg_print_invoice), question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val bill = billViewModel.billMachine.getCurrentBill()
        val states = billViewModel.invoiceProcedureMachine.observeState().test()
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The invoice procedure starts for the bill, with the invoice numbered 1.
        repeat(3000) { if (!states.values().contains(ProcedureState.STARTED)) idle() }
        assertTrue(states.values().contains(ProcedureState.STARTED))
        assertEquals(1L, bill.invoice.number)
    }

    /** The payments screen's invoice page. */
    private fun invoicePage(host: NavHostFragment): BillPaymentsInvoiceFragment {
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        screen.binding.pager.currentItem = 1
        repeat(3000) { if (screen.childFragmentManager.fragments.none { it is BillPaymentsInvoiceFragment && it.isResumed }) idle() }
        return screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsInvoiceFragment>().single { it.isResumed }
    }

    /**
     * MainActivity behind the licence check, receipts and invoices on the app's own test printer,
     * three rows typed on the departments keypad (1.50, 2.00, 1.90), and the bill tab's "other
     * payments" pressed: the payments screen is shown.
     */
    private fun paymentsScreenWithThreeRows(): Pair<MainActivity, NavHostFragment> {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        printer.setModel(PrinterModel.MOCK)
        printer.setConfig("{}")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))
        StorageHandle.getInstance().saveInvoiceDocumentSettings(InvoiceDocumentSettingsImpl().setIdPrinter("printer-1") as InvoiceDocumentSettingsImpl)

        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        val department = DepartmentImpl().setTax(tax).setSalesType(SalesType.GOODS)
        department.setId("department-1")
        department.setDescription("Goods")
        department.setDescriptionReceipt("Goods")
        for ((row, price) in listOf("1.50", "2.00", "1.90").withIndex()) {
            // each key waits for the keypad, as a user's taps do
            price.forEach { if (it == '.') billViewModel.keypadMachine.inputFlow(InputDotImpl(0, 0)).blockingSubscribe() else billViewModel.inputDigit(it.toString()).blockingSubscribe() }
            billViewModel.keypadMachine.inputFlow(InputDepartmentImpl(0, 0).apply { this.department = department }).blockingSubscribe()
            repeat(3000) { if (billViewModel.billMachine.getCurrentBill().items.size <= row) idle() }
        }

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.billNavigation
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.billNavigation }
        (host.childFragmentManager.primaryNavigationFragment as BillDetailFragment).binding.otherPayments.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        repeat(3000) { if ((screen.binding.payments.adapter?.itemCount ?: 0) == 0) idle() }
        assertTrue(screen.binding.total.text.toString(), screen.binding.total.text.contains(BillingUtils.formatAmount(BigDecimal("5.40"))))
        return activity to host
    }

    private fun idle() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
