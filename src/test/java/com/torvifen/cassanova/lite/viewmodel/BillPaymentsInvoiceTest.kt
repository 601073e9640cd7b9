/*
 * A single Robolectric test gets BillPaymentsInvoiceViewModel from MainActivity's
 * ViewModelProvider and drives it in the order the screen needs. It calls loadInvoice once with no
 * recipient, then selectOrganization and setInvoiceNumber, then loadInvoice again on a second
 * bill. The view model keeps the chosen organization and number between these calls, so the second
 * load sees both.
 */
package com.torvifen.cassanova.lite.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An invoice for the bill being paid: without a recipient the check says so; with a valid
 * organization the bill gets the recipient and the invoice with the screen's number.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentsInvoiceTest {

    @Test
    fun invoiceNeedsARecipientAndTakesTheScreensNumber() {
        val activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[BillPaymentsInvoiceViewModel::class.java]

        val noRecipient = viewModel.loadInvoice(BillImpl().setId("bill-1"), true).blockingFirst()
        assertEquals(BillValidation.MissingCustomerOrOrganization, noRecipient)

        viewModel.selectOrganization(OrganizationImpl().setName("Rossi S.r.l.").setVatNumber("01234567890")
            .setStreet("Via Roma 1").setCity("Milano").setZipcode("20100").setDistrict("MI").setCountry("IT")
            .setEInvoiceCode("ABC1234"))
        // blockingFirst waits until the number has been taken before the next load reads it, and
        // the text 42 comes back on the bill's invoice as the long 42.
        viewModel.setInvoiceNumber("42").blockingFirst()
        val valid = viewModel.loadInvoice(BillImpl().setId("bill-2"), true).blockingFirst()
        assertTrue(valid is BillValidation.Success)
        val bill = (valid as BillValidation.Success).bill
        assertEquals("Rossi S.r.l.", bill.organization.name)
        assertEquals(42L, bill.invoice.number)
    }
}
