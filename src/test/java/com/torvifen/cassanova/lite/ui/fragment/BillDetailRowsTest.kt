package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import app.bill.totals.BillingUtils
import app.ui.adapter.BillItemAdapterDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDepartmentImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDotImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sales.SalesType
import java.math.BigDecimal

/**
 * The bill tab lists the bill's rows (description, quantity, amount) under its total, and a swipe
 * on a row removes it from the bill.
 */
@RunWith(RobolectricTestRunner::class)
class BillDetailRowsTest {

    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun theBillTabListsTheRowsAndASwipeRemovesOne() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The bill tab, empty, then back to the items tab, where the rows are typed.
        tabs.selectedItemId = R.id.billNavigation
        idle()
        tabs.selectedItemId = R.id.itemNavigation
        idle()
        val billViewModel = ViewModelProvider(activity)[BillViewModel::class.java]
        // Three rows typed on the departments keypad (price, then the department), as that tab does.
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

        tabs.selectedItemId = R.id.billNavigation
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.billNavigation }
        idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as BillDetailFragment
        val rows = screen.binding.billItems
        repeat(3000) { if (rows.childCount < 3) idle() }

        assertEquals(3, rows.childCount)
        val second = (rows.findViewHolderForAdapterPosition(1) as BillItemAdapterDelegate.BillItemViewHolder).binding
        assertEquals("Goods", second.descriptionText.text.toString())
        assertTrue(second.quantityText.text.contains("1"))
        assertTrue(second.priceText.text.contains(amount("2.00")))
        assertTrue(screen.binding.total.text.contains(amount("5.40")))

        // A left swipe on the second row, as the list's touch helper reports it.
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(rows.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        repeat(3000) { if (rows.childCount != 2) idle() }

        assertEquals(2, billViewModel.billMachine.getCurrentBill().items.size)
        assertEquals(2, rows.childCount)
        assertTrue(screen.binding.total.text.contains(amount("3.40")))
    }

    private fun amount(value: String) = BillingUtils.formatAmount(BigDecimal(value))

    private fun idle() {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
