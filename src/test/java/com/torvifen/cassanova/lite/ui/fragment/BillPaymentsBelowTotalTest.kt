/*
 * Drives the bill payments screen under Robolectric to check that cash typed below the bill's
 * total is raised to that total and that the stored receipt carries no change. The helper at the
 * bottom builds the activity with a licence activation and a mock printer, adds three keypad rows
 * that sum to 5.40 and opens the payments screen. The test then clicks the cash row, types on the
 * keypad, emits the receipt and picks the paper step. Every wait is a bounded loop of idle(),
 * which gives background work time to post its result to the main looper.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.payment2.ProcedureState
import app.ui.BillPaymentsReceiptFragment
import app.ui.adapter.PaymentMethodAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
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
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentType
import sales.SalesType
import java.math.BigDecimal
import java.util.Date

/**
 * Cash below the bill's total on the payments screen: the code has no message for it, as the split
 * (PaymentSplitTask) raises cash to what the other methods leave open; the receipt is paid in full.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentsBelowTotalTest {

    @After
    fun clearManagers() {
        // The helper's saveActivation fills this singleton, so it is cleared here to keep it out
        // of the next test.
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun cashBelowTheTotalIsRaisedToItAndTheReceiptIsPaidInFull() {
        val (activity, host) = paymentsScreenWithThreeRows()
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        // Read before typing so that the value published after OK can be told apart by identity.
        val payments = ViewModelProvider(activity)[BillPaymentsViewModel::class.java].paymentsSubject

        // The user types 2 for cash on the 5.40 bill and confirms.
        val methods = screen.binding.payments
        // Finds the cash row by its type, so the test does not depend on where cash sits in the
        // list.
        val cash = (0 until methods.adapter!!.itemCount).first { (methods.adapter as PaymentMethodAdapter).items[it].type == PaymentType.CASH }
        (methods.findViewHolderForAdapterPosition(cash) as PaymentMethodAdapter.PaymentViewHolder).viewRefs.container.performClick()
        idle()
        val keypad = host.childFragmentManager.fragments.filterIsInstance<KeypadDialog>().single()
        // The keypad may open with an amount already shown; the long press on cancel clears it, so
        // the display then reads just 2.
        keypad.binding.keypadCancel.performLongClick()
        keypad.binding.keypad2.performClick()
        // Waits until the display shows exactly "2", for at most 3000 rounds of idle(), because
        // key input is not applied on the spot.
        repeat(3000) { if (keypad.binding.keypadDisplay.text.toString() != "2") idle() }
        val before = payments.value
        keypad.binding.keypadOk.performClick()
        // Loops until the subject holds a different object from the one read before OK;
        // assertNotSame then proves a new value was published.
        repeat(3000) { if (payments.value === before) idle() }
        assertNotSame(before, payments.value)
        // compareTo is used because BigDecimal equals also compares scale, so 5.4 and 5.40 would
        // differ. No other method covers any part of the bill, so the split raises cash from 2 to
        // 5.40 - 0 = 5.40.
        assertEquals(0, BigDecimal("5.40").compareTo(payments.value!!.paymentMethods.single { it.type == PaymentType.CASH }.amount))
        assertEquals(0, BigDecimal.ZERO.compareTo(payments.value!!.change))

        // Emitting stores the receipt with cash 5.40 and no change; its procedure ends.
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        // Taken before emitting so that its id can find the stored record later.
        val bill = billViewModel.billMachine.getCurrentBill()
        screen.childFragmentManager.fragments.filterIsInstance<BillPaymentsReceiptFragment>().single().binding.btnEmit.performClick()
        // The step dialog is only searched once the receipt procedure reports STARTED.
        repeat(3000) { if (billViewModel.receiptProcedureMachine.statusSubject.value?.status != ProcedureState.STARTED) idle() }
        // Choosing the paper receipt lets the procedure go on to store the bill.
        stepShowing(host, R.id.bntClassicReceipt).findViewById<Button>(R.id.bntClassicReceipt).performClick()
        val stored = storedBill(bill.id)
        assertEquals(0, BigDecimal("5.40").compareTo(stored.payments.single { it.paymentType == PaymentType.CASH }.amount))
        assertEquals(0, BigDecimal.ZERO.compareTo(stored.change))
        // A null current procedure shows that the machine has finished this receipt.
        repeat(3000) { if (billViewModel.receiptProcedureMachine.currentProcedure != null) idle() }
        assertEquals(null, billViewModel.receiptProcedureMachine.currentProcedure)
    }

    /** The procedure dialog's steps, once the one that [id] marks is shown. */
    private fun stepShowing(host: NavHostFragment, id: Int): View {
        repeat(3000) {
            idle()
            // The last DialogFragment of the nav host is taken to be the procedure dialog.
            val steps = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.stepsRecyclerView)
            // Only the rows laid out at that moment are searched for a child with the given id.
            val row = steps?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { row -> row.findViewById<View>(id) != null } }
            if (row != null) return row
        }
        // Reached after 3000 rounds in which no row contained the id.
        throw AssertionError("no step showed")
    }

    /** The bill as stored once its procedure has ended. */
    private fun storedBill(id: String): Bill {
        // Queries storage by the bill's id and returns at the first match; the loop gives up after
        // 1500 rounds.
        repeat(1500) { (StorageHandle.getBills(null, BillFilterImpl().setId(arrayOf(id))).records.firstOrNull() as Bill?)?.let { return it }; idle() }
        throw AssertionError("bill not stored")
    }

    /** MainActivity behind the licence check, receipts on the test printer, rows 1.50, 2.00, 1.90, and "other payments" pressed. */
    private fun paymentsScreenWithThreeRows(): Pair<MainActivity, NavHostFragment> {
        // The same value as the device id set below, so the licence matches this device; it is set
        // before the activity is built.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        // The validity runs from the epoch to one year ahead: 365 × 86,400,000 ms.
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
        // Receipts go to the mock printer saved just above.
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))

        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        // A 22% tax on a goods department; every row uses this department.
        val tax = TaxImpl().setRate(BigDecimal("22"))
        tax.setId("tax-22")
        val department = DepartmentImpl().setTax(tax).setSalesType(SalesType.GOODS)
        department.setId("department-1")
        department.setDescription("Goods")
        department.setDescriptionReceipt("Goods")
        // The rows sum to 1.50 + 2.00 + 1.90 = 5.40, the total the test later pays.
        for ((row, price) in listOf("1.50", "2.00", "1.90").withIndex()) {
            // Each character goes through the keypad: a '.' as a dot input and any other character
            // as a digit, so "1.50" becomes 1, dot, 5, 0. blockingSubscribe waits for each input
            // to finish.
            price.forEach { if (it == '.') billViewModel.keypadMachine.inputFlow(InputDotImpl(0, 0)).blockingSubscribe() else billViewModel.inputDigit(it.toString()).blockingSubscribe() }
            // Pressing the department books the typed price as a new row.
            billViewModel.keypadMachine.inputFlow(InputDepartmentImpl(0, 0).apply { this.department = department }).blockingSubscribe()
            // waits for the bill state published with the row: its amounts are formatted with the number
            // format that parses the next row's price, which is not shared safely between threads
            repeat(3000) { if ((billViewModel.billMachine.billState.value?.controller?.itemModels?.size ?: 0) <= row) idle() }
        }

        // Switches to the bill tab; the idle() below lets its nav host attach.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.billNavigation
        idle()
        // Picks the nav host whose graph is the bill navigation.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.billNavigation }
        (host.childFragmentManager.primaryNavigationFragment as BillDetailFragment).binding.otherPayments.performClick()
        // Waits for navigation to reach the payments screen.
        repeat(3000) { if (host.childFragmentManager.primaryNavigationFragment !is BillPaymentsFragment) idle() }
        val screen = host.childFragmentManager.primaryNavigationFragment as BillPaymentsFragment
        // The payment rows must be bound before the test can click the cash row.
        repeat(3000) { if ((screen.binding.payments.adapter?.itemCount ?: 0) == 0) idle() }
        return activity to host
    }

    /**
     * Sleeps so that background threads can post their results, then runs every task queued on the
     * main looper.
     */
    private fun idle() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
