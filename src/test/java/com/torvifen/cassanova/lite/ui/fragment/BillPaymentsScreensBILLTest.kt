package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.bill.totals.BillingUtils
import app.ui.BillPaymentsReceiptFragment
import app.ui.adapter.CustomerViewHolder
import app.ui.adapter.OrganizationViewHolder
import app.ui.adapter.PaymentMethodAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDepartmentImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDotImpl
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.dialog.ReceiptProcedureDialog
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import app.db.migration.DatabaseManager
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
import java.util.concurrent.TimeUnit

/**
 * The bill's payments screen, opened by the bill tab's "other payments": cash over the total gives
 * change and the receipt is stored; an invoice goes to a customer added on the customers screen.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentsScreensBILLTest {

    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun cashOverTheTotalShowsTheChangeAndStoresTheReceipt() {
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
        keypad.binding.keypadOk.performClick()
        repeat(300) { if (screen.binding.change.text.toString() != "14.60") idle() }
        assertTrue(host.childFragmentManager.fragments.none { it is KeypadDialog })
        assertEquals("14.60", screen.binding.change.text.toString())

        // The receipt page issues the receipt; the customer takes it on paper.
        val receiptPage = screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsReceiptFragment>().single()
        receiptPage.binding.btnEmit.performClick()
        var classicReceipt: Button? = null
        repeat(300) {
            if (classicReceipt == null) {
                idle()
                classicReceipt = host.childFragmentManager.fragments.filterIsInstance<ReceiptProcedureDialog>().singleOrNull()
                    ?.view?.findViewById<RecyclerView>(R.id.stepsRecyclerView)?.findViewById(R.id.bntClassicReceipt)
            }
        }
        classicReceipt!!.performClick()
        var stored: Pair<String, String>? = null
        repeat(300) { if (stored == null) { idle(); stored = storedCashPayment() } }
        assertEquals(0, BigDecimal("20.00").compareTo(BigDecimal(stored!!.first)))
        assertEquals(0, BigDecimal("14.60").compareTo(BigDecimal(stored!!.second)))
    }

    @Test
    fun anInvoiceGoesToACustomerAddedOnTheCustomersScreen() {
        val (activity, host) = paymentsScreenWithThreeRows()
        var invoicePage = invoicePage(host)

        // Without a customer or an organization the page asks first; the user cancels.
        invoicePage.binding.btnEmit.performClick()
        repeat(300) { if (ShadowDialog.getLatestDialog()?.isShowing != true) idle() }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.confirm_dialog_msg_print_invoice), question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        // The customer field opens the customers list, whose add icon opens a new customer.
        invoicePage.binding.txtCustomer.performClick()
        idle()
        val customers = host.childFragmentManager.primaryNavigationFragment as CustomersFragment
        customers.binding.actionIcon.performClick()
        idle()
        val form = host.childFragmentManager.primaryNavigationFragment as CustomerFragment
        form.binding.description.setText("Mario Rossi")
        form.binding.taxCode.setText("RSSMRA80A01F205X")
        form.binding.address.setText("Via Roma 1")
        form.binding.zipcode.setText("20100")
        form.binding.city.setText("Milano")
        form.binding.district.setText("MI")
        form.binding.save.performClick()
        repeat(300) { if (host.childFragmentManager.primaryNavigationFragment !is CustomersFragment) idle() }

        // The new customer is listed; picking it sets it on the invoice.
        val list = (host.childFragmentManager.primaryNavigationFragment as CustomersFragment).binding.recyclerView
        repeat(300) { if (list.childCount == 0) idle() }
        val row = list.getChildViewHolder(list.getChildAt(0)) as CustomerViewHolder
        assertEquals("Mario Rossi", row.rowBinding.titleText.text.toString())
        row.rowBinding.container.performClick()
        repeat(300) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        invoicePage = invoicePage(host)
        repeat(300) { if (invoicePage.binding.txtCustomer.text.toString() != "Mario Rossi") idle() }
        assertEquals("Mario Rossi", invoicePage.binding.txtCustomer.text.toString())

        // The invoice, numbered 1, is issued and stored for the customer.
        invoicePage.binding.invoiceNumber.setText("1")
        invoicePage.binding.btnEmit.performClick()
        var stored: String? = null
        repeat(600) { if (stored == null) { idle(); stored = storedInvoiceCustomer() } }
        assertEquals("Mario Rossi", stored)

        // Documents > Invoices lists it.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        idle()
        val documents = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.documentsNavigation }.childFragmentManager.primaryNavigationFragment as DocumentsFragment
        documents.viewModel.reloadEvents.onNext(Unit)
        val invoices = documents.viewModel.pendingBillList.getPagedList().filter { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(1, invoices.size)
    }

    @Test
    fun anInvoiceGoesToAnOrganizationPickedFromTheList() {
        val (_, host) = paymentsScreenWithThreeRows()
        // An organization as the backend's sync stores it.
        val organization = OrganizationImpl().setName("Rossi S.r.l.").setVatNumber("01234567890").setStreet("Via Roma 1")
            .setCity("Milano").setZipcode("20100").setDistrict("MI").setCountry("IT").setEInvoiceCode("ABC1234")
        organization.id = "organization-1"
        organization.live = true
        organization.local = false
        organization.lastUpdate = Date()
        val db = DatabaseManager.getInstance().acquire()
        try { StorageManager.getInstance().saveOrganization(true, organization, db) } finally { DatabaseManager.getInstance().release() }

        invoicePage(host).binding.txtOrganization.performClick()
        idle()
        val list = (host.childFragmentManager.primaryNavigationFragment as OrganizationsFragment).b.recyclerView
        repeat(300) { if (list.childCount == 0) idle() }
        (list.getChildViewHolder(list.getChildAt(0)) as OrganizationViewHolder).binding.content.performClick()
        repeat(300) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        val invoicePage = invoicePage(host)
        repeat(300) { if (invoicePage.binding.txtOrganization.text.toString() != "Rossi S.r.l.") idle() }
        invoicePage.binding.invoiceNumber.setText("1")
        invoicePage.binding.btnEmit.performClick()
        var stored: String? = null
        repeat(600) {
            if (stored == null) {
                idle()
                val database = DatabaseManager.getInstance().acquire()
                try {
                    database.rawQuery("SELECT b.idOrganization FROM invoice i JOIN bill b ON b.id = i.idBill", null).use { c -> if (c.moveToFirst()) stored = c.getString(0) }
                } finally {
                    DatabaseManager.getInstance().release()
                }
            }
        }
        assertEquals("organization-1", stored)
    }

    /** The payments screen's invoice page. */
    private fun invoicePage(host: NavHostFragment): BillPaymentsInvoiceFragment {
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        screen.binding.pager.currentItem = 1
        repeat(300) { if (screen.childFragmentManager.fragments.none { it is BillPaymentsInvoiceFragment && it.isResumed }) idle() }
        return screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsInvoiceFragment>().single { it.isResumed }
    }

    /** The customer's name of the stored invoice. */
    private fun storedInvoiceCustomer(): String? {
        val db = DatabaseManager.getInstance().acquire()
        try {
            db.rawQuery("SELECT c.name FROM invoice i JOIN bill b ON b.id = i.idBill JOIN customer c ON c.id = b.idCustomer", null).use { c ->
                return if (c.moveToFirst()) c.getString(0) else null
            }
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /** The cash payment of the stored receipt: its amount and change. */
    private fun storedCashPayment(): Pair<String, String>? {
        val db = DatabaseManager.getInstance().acquire()
        try {
            db.rawQuery("SELECT p.amount, p.change FROM receipt r JOIN payment p ON p.idBill = r.idBill WHERE p.paymentType = ?",
                arrayOf(PaymentType.CASH.name)).use { c ->
                return if (c.moveToFirst()) c.getString(0) to c.getString(1) else null
            }
        } finally {
            DatabaseManager.getInstance().release()
        }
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
            repeat(300) { if (billViewModel.billMachine.getCurrentBill().items.size <= row) idle() }
        }

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.billNavigation
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.billNavigation }
        (host.childFragmentManager.primaryNavigationFragment as BillDetailFragment).binding.otherPayments.performClick()
        repeat(300) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        repeat(300) { if ((screen.binding.payments.adapter?.itemCount ?: 0) == 0) idle() }
        assertTrue(screen.binding.total.text.toString(), screen.binding.total.text.contains(BillingUtils.formatAmount(BigDecimal("5.40"))))
        return activity to host
    }

    private fun idle() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
