package com.torvifen.cassanova.lite.ui.fragment

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.db.migration.DatabaseManager
import app.model.customer.ActivationChannel
import app.payment2.ProcedureState
import app.ui.adapter.DocumentsPagerAdapter
import billing.BillType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl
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
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.InvoiceProcedureDialog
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
import sales.SalesType
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Date
import kotlin.concurrent.thread

/**
 * The invoice page of the bill's payments screen issues the invoice to the customer picked on the
 * customers list (or to the organization added on its form from the organizations list): its
 * procedure prints it on the till's printer (an ESC/POS printer listening on this machine, with the
 * recipient's codes) and stores it, and Documents > Invoices lists it.
 */
@RunWith(RobolectricTestRunner::class)
class BillInvoiceTest {

    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
        System.clearProperty("cassanova.escpos.port")
    }

    @Test
    fun anInvoiceToAPickedCustomerIsPrintedWithItsCodesStoredAndListedUnderDocuments() {
        val paper = escPosPrinterOnThisMachine()
        val (activity, host) = paymentsScreenWithThreeRows()
        // A customer of this till with what an electronic invoice asks for, as the backend's sync stores it.
        val customer = CustomerImpl().setLocal(true).setName("Mario Rossi").setTaxCode("RSSMRA80A01F205X").setVatNumber("09876543210").setStreet("Via Roma 1")
            .setCity("Milano").setZipcode("20100").setDistrict("MI").setCountry("IT")
            .setActivationChannel(ActivationChannel.CASSANOVA).setActivationDate(Date()) as CustomerImpl
        customer.setId("customer-1")
        customer.setLive(true)
        customer.setClock(1L)
        customer.setLastUpdate(Date())
        StorageManager.getInstance().saveCustomer(true, customer, DatabaseManager.getInstance().acquire())
        DatabaseManager.getInstance().release()

        // The user picks the customer on the customers list and issues invoice number 1.
        invoicePage(host).binding.txtCustomer.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomersFragment) idle() }
        val list = (host.childFragmentManager.primaryNavigationFragment as CustomersFragment).binding.recyclerView
        repeat(3000) { if (list.childCount == 0) idle() }
        list.getChildAt(0).performClick()
        val stored = issued(activity, host, "Mario Rossi")
        assertEquals("customer-1", stored.customer.id)
        // The printed invoice names the customer by its VAT number and tax code.
        val printed = paper("Tax code: RSSMRA80A01F205X")
        assertTrue(printed, printed.contains("VAT number: 09876543210") && printed.contains("Tax code: RSSMRA80A01F205X"))

        // Documents > Invoices lists it.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        idle()
        val documents = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.navController.graph.id == R.id.documentsNavigation }
        repeat(3000) { if (documents.childFragmentManager.primaryNavigationFragment?.isResumed != true) idle() }
        val pager = documents.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewPager>(R.id.pager)
        pager.currentItem = 1
        val invoices = (pager.adapter as DocumentsPagerAdapter).invoicesAdapter as RecyclerView.Adapter<*>
        repeat(3000) { if (invoices.itemCount == 0) idle() }
        assertEquals(1, invoices.itemCount)
    }

    @Test
    fun anInvoiceToAnOrganizationAddedOnItsFormIsPrintedWithItsVatNumberAndStored() {
        val paper = escPosPrinterOnThisMachine()
        val (activity, host) = paymentsScreenWithThreeRows()
        // The user adds the organization on its form from the organizations list, then picks it and issues invoice number 1.
        invoicePage(host).binding.txtOrganization.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationsFragment) idle() }
        (host.childFragmentManager.primaryNavigationFragment as OrganizationsFragment).b.actionIcon.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationFragment) idle() }
        val form = (host.childFragmentManager.primaryNavigationFragment as OrganizationFragment).binding
        form.description.setText("Acme Srl")
        form.vatNumber.setText("01234567890")
        form.address.setText("Via Po 2")
        form.zipcode.setText("10100")
        form.city.setText("Torino")
        form.country.setCountryForNameCode("IT")
        form.district.setText("TO")
        idle()
        form.save.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationsFragment) idle() }
        val list = (host.childFragmentManager.primaryNavigationFragment as OrganizationsFragment).b.recyclerView
        repeat(3000) { if (list.childCount == 0) idle() }
        list.getChildAt(0).performClick()
        assertEquals("Acme Srl", issued(activity, host, "Acme Srl", organization = true).organization.name)
        // The printed invoice names the organization by its VAT number.
        val printed = paper("VAT number: 01234567890")
        assertTrue(printed, printed.contains("VAT number: 01234567890"))
    }

    /**
     * Back on the invoice page showing [recipient], invoice number 1 is issued (for an organization, once its
     * recipient-code message is confirmed): the bill as stored once the invoice procedure has ended.
     */
    private fun issued(activity: MainActivity, host: NavHostFragment, recipient: String, organization: Boolean = false): Bill {
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        val shown = { (if (organization) invoicePage(host).binding.txtOrganization else invoicePage(host).binding.txtCustomer).text.toString() }
        repeat(3000) { if (shown() != recipient) idle() }
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val bill = billViewModel.billMachine.getCurrentBill()
        invoicePage(host).binding.invoiceNumber.setText("1")
        idle()
        invoicePage(host).binding.btnEmit.performClick()
        // An organization from its form has no recipient code: the app says so and the user prints it anyway (OK).
        if (organization) {
            repeat(3000) { if ((ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing != true) idle() }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        var stored: Bill? = null
        repeat(3000) { if (stored?.invoice == null) { idle(); stored = StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(bill.id))).records.firstOrNull() as Bill? } }
        // Its procedure ends: it is dropped and the machine is idle again.
        repeat(3000) { if (billViewModel.invoiceProcedureMachine.currentProcedure != null) idle() }
        assertEquals(null, billViewModel.invoiceProcedureMachine.currentProcedure)
        assertEquals(ProcedureState.IDLE, billViewModel.invoiceProcedureMachine.statusSubject.value?.status)
        // Once printed, no procedure dialog is left over the payments (it opens only for a procedure still running
        // when the main thread takes its start: the test printer may print at once).
        repeat(3000) { if (host.childFragmentManager.fragments.any { it is InvoiceProcedureDialog }) idle() }
        assertEquals(R.id.billPaymentsFragment, host.navController.currentDestination!!.id)
        assertEquals(BillType.INVOICE, stored!!.billType)
        assertEquals(1L, stored!!.invoice.number)
        return stored!!
    }

    /**
     * An ESC/POS printer listening on this machine (where `cassanova.escpos.port` points the driver): it keeps what each
     * connection sends and answers the status query (DLE EOT 1, sent once the cash drawer is kicked) with "online, no
     * error". The function returned waits until its paper holds the text given, stops the printer and reads the paper.
     */
    private fun escPosPrinterOnThisMachine(): (String) -> String {
        val received = ByteArrayOutputStream()
        val printer = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            while (!printer.isClosed) runCatching {
                printer.accept().use { socket ->
                    var last = 0
                    generateSequence { socket.getInputStream().read().takeIf { it >= 0 } }.forEach { byte ->
                        synchronized(received) { received.write(byte) }
                        last = (last shl 8 or byte) and 0xFFFFFF
                        if (last == 0x100401) socket.getOutputStream().write(0x12)
                    }
                }
            }
        }
        System.setProperty("cassanova.escpos.port", printer.localPort.toString())
        return { expected ->
            val paper = { synchronized(received) { String(received.toByteArray(), Charsets.ISO_8859_1) } }
            repeat(3000) { if (!paper().contains(expected)) idle() }
            printer.close()
            paper()
        }
    }

    /** The payments screen's invoice page. */
    private fun invoicePage(host: NavHostFragment): BillPaymentsInvoiceFragment {
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        screen.binding.pager.currentItem = 1
        repeat(3000) { if (screen.childFragmentManager.fragments.none { it is BillPaymentsInvoiceFragment && it.isResumed }) idle() }
        return screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsInvoiceFragment>().single { it.isResumed }
    }

    /**
     * MainActivity behind the licence check, invoices on the ESC/POS printer on this machine, three rows on
     * the departments keypad (1.50, 2.00, 1.90) and the bill tab's "other payments" pressed.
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
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        printer.setModel(PrinterModel.ESC_POS)
        printer.setConfig("""{"ipAddress":"127.0.0.1","lineWidth":42,"connection":"TCP"}""")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveInvoiceDocumentSettings(InvoiceDocumentSettingsImpl().setIdPrinter("printer-1") as InvoiceDocumentSettingsImpl)

        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        val department = DepartmentImpl().setTax(tax).setSalesType(SalesType.GOODS)
        department.setId("department-1")
        department.setDescription("Goods")
        department.setDescriptionReceipt("Goods")
        for ((row, price) in listOf("1.50", "2.00", "1.90").withIndex()) {
            price.forEach { if (it == '.') billViewModel.keypadMachine.inputFlow(InputDotImpl(0, 0)).blockingSubscribe() else billViewModel.inputDigit(it.toString()).blockingSubscribe() }
            billViewModel.keypadMachine.inputFlow(InputDepartmentImpl(0, 0).apply { this.department = department }).blockingSubscribe()
            // waits for the bill state published with the row: its amounts are formatted with the number
            // format that parses the next row's price, which is not shared safely between threads
            repeat(3000) { if ((billViewModel.billMachine.billState.value?.controller?.itemModels?.size ?: 0) <= row) idle() }
        }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.billNavigation
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.billNavigation }
        (host.childFragmentManager.primaryNavigationFragment as BillDetailFragment).binding.otherPayments.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        return activity to host
    }

    private fun idle() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
