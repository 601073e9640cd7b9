/*
 * Checks that a bill's receipt, opened in the documents tab of MainActivity, shows its formatted
 * number and that tapping the credit note button moves that tab's navigation to the credit note
 * destination. The test selects the documents tab and idles the main looper. Only then does it
 * look up the tab's NavHostFragment by its graph id, navigate to the receipt screen with the bill
 * as a parcelable argument, and idle again so the screen's view exists before the assertions read
 * it.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import app.bill.totals.BillingUtils
import android.os.Bundle
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.util.Date

/**
 * A receipt opened from the documents tab shows its number and offers a credit note, which opens
 * the credit note screen for that receipt.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptDetailTest {

    // The screen's background work runs in the test's thread, so its results are there when asserted.
    @Before
    fun runIoInline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /**
     * Restores the default RxJava schedulers so the trampoline handler set before the test does
     * not carry into later tests in the same JVM.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun receiptIsShownAndLeadsToItsCreditNote() {
        // setup() drives MainActivity through create, start and resume, so its bottom navigation
        // and fragments exist.
        val activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The one bill item, at quantity 1 and price 5.00, belongs to this department with its 22
        // rate tax.
        val department = DepartmentImpl().apply { setId("dep-1"); setTax(TaxImpl().apply { setId("tax-1"); setRate(BigDecimal("22")) }) }
        // The expected label is built with the same BillingUtils.formatReceiptNumber call on this
        // receipt, so the test does not depend on how number 12 and Z number 3 are formatted.
        val receipt = ReceiptImpl().setId("receipt-1").setNumber(12L).setZNumber(3L)
        val bill = BillImpl().setId("bill-1").setDate(Date()).setReceipt(receipt)
        bill.setItems(mutableListOf(BillItemImpl().setId("item-1").setRowNumber(1).setQuantity(BigDecimal.ONE)
            .setPrice(BigDecimal("5.00")).setSubtotal(false).setRefund(false).setDepartment(department)))
        // The documents tab is shown, as the user opens it; hidden tabs are not resumed.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.documentsNavigation
        // Runs the fragment transactions that the tab switch posted, so the documents host is
        // present before it is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        // first throws NoSuchElementException if no NavHostFragment has the documents graph, which
        // fails the test there.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.documentsNavigation }
        // The receipt screen receives the bill under the key "bill".
        host.navController.navigate(R.id.toReceiptFragment, Bundle().apply { putParcelable("bill", bill) })
        shadowOf(Looper.getMainLooper()).idle()

        // The primary navigation fragment is the host's current destination; the cast fails if
        // navigation did not land on ReceiptFragment.
        val screen = host.childFragmentManager.primaryNavigationFragment as ReceiptFragment
        val view = screen.requireView()
        assertEquals(activity.getString(R.string.printer_receipt_name, BillingUtils.formatReceiptNumber(receipt)),
            view.findViewById<TextView>(R.id.label).text.toString())
        val creditNote = view.findViewById<Button>(R.id.btnCreditNote)
        assertEquals(View.VISIBLE, creditNote.visibility)

        // The click's navigation is only applied once the next idle runs the main looper, so the
        // destination is checked after it.
        creditNote.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.creditNoteOnReceiptFragment, host.navController.currentDestination!!.id)
    }
}
