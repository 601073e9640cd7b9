/*
 * Drives MainActivity under Robolectric from a till set up by paymentsScreenWithTwoRows, which
 * must run first in every test: it sets the device id and licence, stores the invoice printer,
 * rings up two rows and opens the payments screen on the bill tab. Each test then moves between
 * screens by reading the bill tab host's primary navigation fragment, polling with idle() until
 * the expected fragment is shown. invoicePage turns the payments pager to its invoice page, and
 * stored polls the database for rows that a form's save writes in the background. clearManagers
 * drops the activation and operator singletons after each test.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.bill.totals.BillingUtils
import app.billing.SaveValidationTask
import app.ui.adapter.OrganizationViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDepartmentImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDotImpl
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.repository.DistrictRepository
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sales.SalesType
import java.math.BigDecimal
import java.util.Date

/**
 * The invoice page's recipient lists: a customer and an organization added there by their add
 * icon are stored (a blank customer is refused, its name marked) and, picked from the list, become
 * the invoice's recipient; an organization's edit icon opens its form filled.
 */
@RunWith(RobolectricTestRunner::class)
class CustomersScreensTest {

    /**
     * Each test saves an activation in paymentsScreenWithTwoRows, so both managers are cleared and
     * a test never sees the previous test's activation or operator.
     */
    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun aCustomerAddedOnTheCustomersListIsStoredAndPicked() {
        // Every test starts from the same payments screen with a 3.50 total and reaches the
        // customer and organization lists from its invoice page.
        val host = paymentsScreenWithTwoRows()
        invoicePage(host).binding.txtCustomer.performClick()
        // Waits for the customers list, at most 3000 rounds of idle() of at least 10 ms each; if
        // it never appears, the cast on the next line fails.
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomersFragment) idle() }
        (host.childFragmentManager.primaryNavigationFragment as CustomersFragment).binding.actionIcon.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomerFragment) idle() }

        // Saved blank, the form stays: the name is required and a snackbar asks to check the fields.
        val form = host.childFragmentManager.primaryNavigationFragment as CustomerFragment
        // The name field is still empty here, so the save is expected to be refused.
        form.binding.save.performClick()
        // A lambda rather than a value, because the snackbar's text view exists only once the
        // snackbar is shown and must be looked up again on each poll.
        val snackbar = { form.binding.coordinator.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        repeat(3000) { if (snackbar() == null) idle() }
        assertEquals(form.getString(R.string.common_error_required_field), form.binding.descriptionLayout.error.toString())
        assertEquals(form.getString(R.string.common_check_errors), snackbar().text.toString())
        assertEquals(form, host.childFragmentManager.primaryNavigationFragment)
        // The refused save must leave the customer table empty, not merely keep the form on
        // screen.
        assertEquals(0, StorageHandle.getInstance().customerDAO().getAllCustomers().size)

        // Then a name and a district.
        form.binding.description.setText("Anna Bianchi")
        // A district is typed as well as the name, so this test requires both to be accepted on
        // save.
        form.binding.district.setText("MI")
        idle()
        form.binding.save.performClick()
        // The lookup fails unless exactly one customer has this name, and the stored row must be
        // flagged local.
        assertEquals(true, stored { StorageHandle.getInstance().customerDAO().getAllCustomers().singleOrNull { it.name == "Anna Bianchi" } }.local)

        // Back on the list, the user picks the new row.
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is CustomersFragment) idle() }
        // The new customer is the only stored one, so once the list has laid out a row, child 0 is
        // that customer.
        val list = (host.childFragmentManager.primaryNavigationFragment as CustomersFragment).binding.recyclerView
        repeat(3000) { if (list.childCount == 0) idle() }
        list.getChildAt(0).performClick()
        val page = invoicePage(host)
        // The picked name reaches the invoice page asynchronously, so the test polls until the
        // text matches instead of asserting right away.
        repeat(3000) { if (page.binding.txtCustomer.text.toString() != "Anna Bianchi") idle() }
        assertEquals("Anna Bianchi", page.binding.txtCustomer.text.toString())
    }

    @Test
    fun anOrganizationAddedOnTheOrganizationsListIsStoredAndPicked() {
        val host = paymentsScreenWithTwoRows()
        invoicePage(host).binding.txtOrganization.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationsFragment) idle() }
        (host.childFragmentManager.primaryNavigationFragment as OrganizationsFragment).b.actionIcon.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationFragment) idle() }

        // The new organization's form, every field the save asks for.
        val form = host.childFragmentManager.primaryNavigationFragment as OrganizationFragment
        form.binding.description.setText("Rossi Srl")
        form.binding.vatNumber.setText("01234567890")
        form.binding.address.setText("Via Roma 1")
        form.binding.zipcode.setText("20100")
        form.binding.city.setText("Milano")
        // The country picker is set by its two-letter name code, and the stored organization's
        // country must come back as "IT".
        form.binding.country.setCountryForNameCode("IT")
        form.binding.district.setText("MI")
        idle()
        form.binding.save.performClick()
        // Waits until exactly one organization named "Rossi Srl" is stored. The form's address
        // field is checked against the stored street.
        val stored = stored { StorageHandle.getInstance().organizationDAO().getAll().singleOrNull { it.name == "Rossi Srl" } }
        assertEquals(listOf("01234567890", "Via Roma 1", "20100", "Milano", "IT", "MI"),
            listOf(stored.vatNumber, stored.street, stored.zipcode, stored.city, stored.country, stored.district))

        // Back on the list, the user picks the new row.
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationsFragment) idle() }
        val list = (host.childFragmentManager.primaryNavigationFragment as OrganizationsFragment).b.recyclerView
        repeat(3000) { if (list.childCount == 0) idle() }
        list.getChildAt(0).performClick()
        val page = invoicePage(host)
        repeat(3000) { if (page.binding.txtOrganization.text.toString() != "Rossi Srl") idle() }
        assertEquals("Rossi Srl", page.binding.txtOrganization.text.toString())
    }

    @Test
    fun anOrganizationOpenedFromItsListShowsItsFieldsAndStoresAPickedDistrict() {
        val host = paymentsScreenWithTwoRows()
        // An organization stored as its form's save stores one.
        val app = host.requireActivity().application
        // Builds the same view model the organization form uses, outside any screen, so the row
        // can be stored before the list is opened.
        val saved = OrganizationViewModel(StorageHandle.getInstance(), DistrictRepository(app), app)
        saved.organizationSubject.onNext(OrganizationImpl().setLocal(true).setSplitPayment(false).setName("Rossi Srl")
            .setVatNumber("01234567890").setStreet("Via Po 2").setZipcode("10100").setCity("Torino").setCountry("IT").setDistrict("TO"))
        // An empty result means the validation found nothing wrong; the list below relies on this
        // call having stored the organization.
        assertEquals(emptyList<Any>(), SaveValidationTask(saved, 1).call())

        // The organizations list's edit icon on its row opens its form, filled.
        invoicePage(host).binding.txtOrganization.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationsFragment) idle() }
        val list = (host.childFragmentManager.primaryNavigationFragment as OrganizationsFragment).b.recyclerView
        // Waits for the first row's holder, which is the only stored organization, so that its
        // edit icon can be clicked.
        repeat(3000) { if (list.findViewHolderForAdapterPosition(0) == null) idle() }
        (list.findViewHolderForAdapterPosition(0) as OrganizationViewHolder).binding.icon.performClick()
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is OrganizationFragment) idle() }
        val form = (host.childFragmentManager.primaryNavigationFragment as OrganizationFragment).binding
        // The form is filled asynchronously; waiting for the district, which is the last field
        // asserted, is taken to mean every field is filled.
        repeat(3000) { if (form.district.text.toString() != "TO") idle() }
        assertEquals(listOf("Rossi Srl", "01234567890", "Via Po 2", "10100", "Torino", "IT", "TO"),
            listOf(form.description.text, form.vatNumber.text, form.address.text, form.zipcode.text, form.city.text,
                form.country.selectedCountryNameCode, form.district.text).map { it.toString() })

        // Another district picked from the drop-down is stored on save.
        val milano = (0 until form.district.adapter.count).single { form.district.adapter.getItem(it).toString() == "MI" }
        // Calls the drop-down's item listener as a tap on an entry would, with a ListView over the
        // same adapter as the parent, and both the position and the id set to the MI index.
        form.district.onItemClickListener.onItemClick(ListView(host.requireActivity()).apply { adapter = form.district.adapter }, null, milano, milano.toLong())
        idle()
        form.save.performClick()
        // Passes only once the organization is stored with the new district; otherwise stored
        // throws after its retries.
        stored { StorageHandle.getInstance().organizationDAO().getAll().singleOrNull { it.name == "Rossi Srl" && it.district == "MI" } }
    }

    /** The row [read] finds once the form's background save has stored it. */
    private fun <T> stored(read: () -> T?): T {
        // Up to 1500 reads with an idle() between them, about 15 s or more. The return leaves
        // stored itself from inside repeat's inline lambda as soon as read gives a non-null row.
        repeat(1500) { read()?.let { return it }; idle() }
        throw AssertionError("not stored")
    }

    /** The payments screen's invoice page. */
    private fun invoicePage(host: NavHostFragment): BillPaymentsInvoiceFragment {
        // The payments screen can still be on its way after a navigation back, so invoicePage
        // first waits for it to become the primary fragment.
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        // Page 1 of the payments pager is the invoice page.
        screen.binding.pager.currentItem = 1
        repeat(3000) { if (screen.childFragmentManager.fragments.none { it is BillPaymentsInvoiceFragment && it.isResumed }) idle() }
        // The pager can keep more than one invoice page fragment, so only the resumed one is
        // returned.
        return screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsInvoiceFragment>().single { it.isResumed }
    }

    /**
     * MainActivity behind the licence check, invoices on the app's own test printer, two rows typed
     * on the departments keypad (1.50, 2.00) and the bill tab's "other payments" pressed.
     */
    private fun paymentsScreenWithTwoRows(): NavHostFragment {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        // The licence is valid from the epoch until one year from now: 365 days of 86,400,000 ms
        // each.
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
        // A demo activation, or none at all, would not give this licensed state.
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Till")
        // The MOCK model with an empty JSON config is used, so no real printer is reached when the
        // invoice is issued.
        printer.setModel(PrinterModel.MOCK)
        printer.setConfig("{}")
        printer.setLive(true)
        printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveInvoiceDocumentSettings(InvoiceDocumentSettingsImpl().setIdPrinter("printer-1") as InvoiceDocumentSettingsImpl)

        // Scoped to the activity, so this is the same BillViewModel instance the bill screens
        // later read their rows from.
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        val department = DepartmentImpl().setTax(tax).setSalesType(SalesType.GOODS)
        department.setId("department-1")
        department.setDescription("Goods")
        department.setDescriptionReceipt("Goods")
        // Rings up one row per price. withIndex gives row 0 for "1.50" and row 1 for "2.00", and
        // the wait below uses that index.
        for ((row, price) in listOf("1.50", "2.00").withIndex()) {
            // Types the price key by key, for example "1.50" as 1, dot, 5, 0; blockingSubscribe
            // lets each key finish before the next is sent.
            price.forEach { if (it == '.') billViewModel.keypadMachine.inputFlow(InputDotImpl(0, 0)).blockingSubscribe() else billViewModel.inputDigit(it.toString()).blockingSubscribe() }
            // The department key closes the typed amount into a bill row under the goods
            // department at 22% tax.
            billViewModel.keypadMachine.inputFlow(InputDepartmentImpl(0, 0).apply { this.department = department }).blockingSubscribe()
            // waits for the bill state published with the row: its amounts are formatted with the number
            // format that parses the next row's price, which is not shared safely between threads
            repeat(3000) { if ((billViewModel.billMachine.billState.value?.controller?.itemModels?.size ?: 0) <= row) idle() }
        }

        // Opens the bill tab, whose detail screen has the other-payments button.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.billNavigation
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.billNavigation }
        (host.childFragmentManager.primaryNavigationFragment as BillDetailFragment).binding.otherPayments.performClick()
        // Waits for the payments screen to become primary after the other-payments click.
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        // The screen is ready once its total shows 1.50 + 2.00 = 3.50, formatted as BillingUtils
        // formats amounts.
        repeat(3000) { if (!screen.binding.total.text.contains(BillingUtils.formatAmount(BigDecimal("3.50")))) idle() }
        return host
    }

    /**
     * The 10 ms sleep gives background threads time to progress before pending main-looper tasks
     * are run.
     */
    private fun idle() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
