package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.view.View
import api.SessionHolder
import app.externalpayment.step.EPPollingStep
import app.ui.adapter.CustomerDelegate2
import app.procedure.unwrap
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl
import com.torvifen.cassanova.bl.payment.entity.CollectableType
import app.model.customer.ActivationChannel
import com.torvifen.cassanova.manager.CustomPaymentManager
import stubs.backend.BackendStore
import stubs.backend.BackendStubServer
import java.net.HttpURLConnection
import java.net.URL
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.db.migration.DatabaseManager
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl
import com.torvifen.cassanova.bl.storage.StorageManager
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
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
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
class BillPaymentsScreensTest {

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

        // The procedure's dialog opens over the payments screen; a paper receipt is asked for and stored.
        val bill = billViewModel.billMachine.getCurrentBill()
        stepShowing(host, R.id.bntClassicReceipt).findViewById<Button>(R.id.bntClassicReceipt).performClick()
        val stored = storedBill(bill.id)
        assertEquals(0, BigDecimal("14.60").compareTo(stored.change))
        // and its procedure has ended
        repeat(3000) { if (billViewModel.receiptProcedureMachine.currentProcedure != null) idle() }
        assertEquals(null, billViewModel.receiptProcedureMachine.currentProcedure)
    }

    @Test
    fun anInvoiceAsksForItsRecipientWhichTheCustomersListGives() {
        // A customer of this till with the tax code and address an electronic invoice asks for, as the backend's sync stores it, without a district yet.
        val customer = CustomerImpl().setLocal(true).setName("Mario Rossi").setTaxCode("RSSMRA80A01F205X").setStreet("Via Roma 1").setCity("Milano").setZipcode("20100").setActivationChannel(ActivationChannel.CASSANOVA).setActivationDate(Date()) as CustomerImpl
        customer.setId("customer-1")
        customer.setLive(true)
        customer.setClock(1L)
        customer.setLastUpdate(Date())
        val (activity, host) = paymentsScreenWithThreeRows()
        StorageManager.getInstance().saveCustomer(true, customer, DatabaseManager.getInstance().acquire())
        DatabaseManager.getInstance().release()

        // Without a customer or an organization the page asks first; the user goes to pick one.
        invoicePage(host).binding.invoiceNumber.setText("1")
        invoicePage(host).binding.btnEmit.performClick()
        repeat(3000) { if (ShadowDialog.getLatestDialog()?.isShowing != true) idle() }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.confirm_dialog_msg_print_invoice), question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // The customers list: its edit icon opens the form, which saves once the district is given.
        invoicePage(host).binding.txtCustomer.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomersFragment) idle() }
        val list = { (host.childFragmentManager.primaryNavigationFragment as CustomersFragment).binding.recyclerView }
        repeat(3000) { if ((list().adapter?.itemCount ?: 0) == 0 || list().childCount == 0) idle() }
        list().getChildAt(0).findViewById<ImageView>(com.fenvevo.identity.R.id.edit).performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomerFragment) idle() }
        val form = host.childFragmentManager.primaryNavigationFragment as CustomerFragment
        repeat(3000) { if (form.binding.description.text.toString() != "Mario Rossi") idle() }
        form.binding.district.setText("MI")
        idle()
        form.binding.save.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomersFragment) idle() }
        // A row keeps the customer it was bound with while its id, name and local flag stay (the list's diff), so the
        // list shown before the save may still give the customer without a district: the list is opened again, read
        // from what is stored.
        (host.childFragmentManager.primaryNavigationFragment as CustomersFragment).binding.navigationIcon.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        invoicePage(host).binding.txtCustomer.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomersFragment) idle() }
        repeat(3000) { if (list().childCount == 0 || (list().adapter as CustomerDelegate2).items.singleOrNull()?.district != "MI") idle() }
        list().getChildAt(0).performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }

        // The invoice page shows the customer picked, with the district given: the invoice to it is stored.
        repeat(3000) { if (invoicePage(host).binding.txtCustomer.text.toString() != "Mario Rossi") idle() }
        assertEquals("Mario Rossi", invoicePage(host).binding.txtCustomer.text.toString())
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val bill = billViewModel.billMachine.getCurrentBill()
        invoicePage(host).binding.btnEmit.performClick()
        var stored: Bill? = null
        repeat(3000) { if (stored?.invoice == null) { idle(); stored = StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.firstOrNull() as Bill? } }
        assertEquals("MI", stored!!.customer.district)
        // and its procedure has ended
        repeat(3000) { if (billViewModel.invoiceProcedureMachine.currentProcedure != null) idle() }
        assertEquals(null, billViewModel.invoiceProcedureMachine.currentProcedure)
    }

    @Test
    fun anExternalQrPaymentThroughTheBackendStandInIsStored() {
        val server = BackendStubServer(BackendStore.demo(), 0).apply { start() }
        try {
            // A QR payment system of the shop, as the backend's sync stores it.
            val qrPay = CustomPaymentImpl()
            qrPay.setId("custom-1")
            qrPay.setDescription("QR pay")
            qrPay.setPaymentSystem("SATISPAY").setLocal(true).setChangeEnabled(false).setCollectableType(CollectableType.COLLECTED)
            qrPay.setClock(1L)
            qrPay.setLive(true)
            qrPay.setLastUpdate(Date())
            val (activity, host) = paymentsScreenWithThreeRows {
                // The payments client of the app's start reaches the stand-in with the user's credentials.
                SessionHolder.token = server.domain()
                SessionHolder.authManager.saveCredentials("token", "demo", "demo")
                CustomPaymentManager.save(qrPay, DatabaseManager.getInstance().acquire())
                DatabaseManager.getInstance().release()
            }
            val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment

            // The QR method takes the whole total on the keypad; the receipt is issued.
            val methods = screen.binding.payments
            repeat(3000) { if ((methods.adapter as PaymentMethodAdapter).items.none { it.type == PaymentType.CUSTOM }) idle() }
            val qr = (0 until methods.adapter!!.itemCount).first { (methods.adapter as PaymentMethodAdapter).items[it].type == PaymentType.CUSTOM }
            methods.scrollToPosition(qr)
            idle()
            (methods.findViewHolderForAdapterPosition(qr) as PaymentMethodAdapter.PaymentViewHolder).viewRefs.container.performClick()
            idle()
            host.childFragmentManager.fragments.filterIsInstance<KeypadDialog>().single().binding.keypadOk.performClick()
            // the change shows 0.00 before the keypad's amount is taken too: wait for the QR method's amount itself
            val payments = ViewModelProvider(activity)[com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel::class.java].paymentsSubject
            repeat(3000) { if (payments.value?.paymentMethods?.any { it.type == PaymentType.CUSTOM && it.amount?.compareTo(BigDecimal("5.40")) == 0 } != true) idle() }
            val bill = ViewModelProvider(activity)[BillViewModel::class.java].billMachine.getCurrentBill()
            screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsReceiptFragment>().single().binding.btnEmit.performClick()

            // The customer pays at the QR's address; the receipt is stored with the payment the API reports.
            val machine = ViewModelProvider(activity)[BillViewModel::class.java].receiptProcedureMachine
            var polling: EPPollingStep? = null
            repeat(3000) { if (polling == null) { idle(); polling = machine.currentProcedure?.getCurrentStepOrNull()?.unwrap() as? EPPollingStep } }
            val pay = URL(polling!!.pollingStepInfo!!.qr).openConnection() as HttpURLConnection
            pay.requestMethod = "POST"
            assertEquals(200, pay.responseCode)
            stepShowing(host, R.id.bntClassicReceipt).findViewById<Button>(R.id.bntClassicReceipt).performClick()
            val stored = storedBill(bill.id)
            assertEquals(0, BigDecimal("5.40").compareTo(stored.payments.single().amount))
            assertEquals("SATISPAY", stored.payments.single().note)
        } finally {
            server.stop()
        }
    }

    /** The procedure dialog's steps, once the one that [id] marks is shown. */
    private fun stepShowing(host: NavHostFragment, id: Int): View {
        repeat(3000) {
            idle()
            val steps = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.stepsRecyclerView)
            val row = steps?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { row -> row.findViewById<View>(id) != null } }
            if (row != null) return row
        }
        throw AssertionError("no step showed")
    }

    /** The bill as stored once its procedure has ended. */
    private fun storedBill(id: String): Bill {
        repeat(1500) { (StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(id))).records.firstOrNull() as Bill?)?.let { return it }; idle() }
        throw AssertionError("bill not stored")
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
    private fun paymentsScreenWithThreeRows(stored: () -> Unit = {}): Pair<MainActivity, NavHostFragment> {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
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
            // waits for the bill state published with the row: its amounts are formatted with the number
            // format that parses the next row's price, which is not shared safely between threads
            repeat(3000) { if ((billViewModel.billMachine.billState.value?.controller?.itemModels?.size ?: 0) <= row) idle() }
        }

        stored()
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
