/*
 * Drives MainActivity under Robolectric to check the departments keypad screen that opens from the
 * items tab. The first test saves a 22% tax and two departments through their form view models. It
 * then opens the screen, presses keypad buttons and department tiles, and reads the bill and the
 * keypad display from the screen's BillViewModel machines. The second test opens the keypad
 * screen, pops the back stack, and checks that the same items fragment returns with its list
 * inside its current view. The app finishes its work asynchronously, so every read goes through
 * waitFor, which runs the main looper between tries.
 */
package com.torvifen.cassanova.lite

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel
import com.torvifen.cassanova.lite.viewmodel.TaxViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.math.BigDecimal

/**
 * The items tab's keypad key opens the departments and their keypad: a typed amount and a
 * department tap put a row of that amount and department on the bill; a tap with no amount
 * typed adds nothing.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeDepartmentsKeypadTest {

    /**
     * Polls read up to 100 times and runs the main looper for about 100 ms between tries, so it
     * gives up after roughly 10 s and returns null. Callers apply !!, so a timeout fails as a
     * NullPointerException.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        var value: T? = null
        for (i in 0 until 100) {
            value = read()
            if (value != null) break
            LauncherRun.runMainLooper(100)
        }
        return value
    }

    @Test
    fun typedAmountsGoToTheTappedDepartments() {
        val context = AppStartTest.startApp() as android.app.Application
        val storage = StorageHandle.getInstance()
        // The tax is saved before the departments so that taxQuery.refresh() below has a tax to
        // offer at index 0.
        TaxViewModel(storage, context).apply { edit(null); setDescription("IVA 22"); setValue("22") }.save()
        for (name in listOf("Bar", "Kitchen")) {
            val form = DepartmentViewModel(storage, context, CurrencyManager())
            // Each form is loaded with a fresh DepartmentImpl, so the loop saves two new
            // departments. save() must emit an empty list for each name, or the test stops before
            // the UI is opened.
            form.departmentSubject.onNext(form.loadDepartment(DepartmentImpl()).blockingFirst())
            form.taxQuery.refresh().blockingFirst()
            form.description.onNext(name)
            form.taxIndex.onNext(0)
            form.salesTypeIndex.onNext(0)
            assertEquals(emptyList<Any>(), form.save().blockingFirst())
        }

        // setup() takes the activity through create, start and resume. The extra 200 ms of looper
        // lets its startup work settle before the keypad key is clicked.
        val mainClass = Class.forName("com.torvifen.cassanova.lite.ui.activity.MainActivity").asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(mainClass).setup().get() as FragmentActivity
        LauncherRun.runMainLooper(200)
        activity.findViewById<View>(AppStartTest.id(context, "departmentsKeypad")).performClick()
        // The keypad key navigates inside the items tab's NavHostFragment, so the departments
        // screen becomes that host's primary navigation fragment.
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        val screen = waitFor { host.childFragmentManager.primaryNavigationFragment as? HomeDepartmentsFragment }!!
        val keypad = screen.billViewModel.keypadMachine
        val bill = screen.billViewModel.billMachine

        // Finds a tile by the text of its first child and polls because the tiles may not be there
        // yet. A tile whose first child is not a TextView would throw ClassCastException here.
        fun tile(name: String): View = waitFor {
            val row = screen.binding.departments
            (0 until row.childCount).map { row.getChildAt(it) }
                .firstOrNull { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() == name }
        }!!

        // each key waits for the display to show it, as the keys run one by one on a device
        fun type(keys: String, shown: String) {
            keys.forEachIndexed { index, key ->
                val id = if (key == ',') "keypadDecimal" else "keypad$key"
                // the decimal key takes one press per 150 ms (throttleFirst on the real clock), as a user's presses are
                if (key == ',') Thread.sleep(200)
                screen.binding.root.findViewById<View>(AppStartTest.id(context, id)).performClick()
                // Expects the prefix of shown that matches the keys pressed so far. With keys
                // "2,50" and shown "2.50", index 0 expects "2", index 1 "2." and index 3 "2.50",
                // so the comma key appears as a dot.
                val expected = shown.substring(0, shown.length - (keys.length - 1 - index))
                assertEquals(expected, waitFor { keypad.display.value?.takeIf { it == expected } })
            }
        }

        // Waits until the bill holds exactly rows items and the display is empty again, so the
        // next typing starts from a cleared keypad.
        fun rowsAfterTap(name: String, rows: Int): List<com.torvifen.cassanova.bl.bill.entity.BillItem> {
            tile(name).performClick()
            return waitFor { bill.getCurrentBill().items?.takeIf { it.size == rows && keypad.display.value == "" } }!!
        }

        type("2,50", "2.50")
        rowsAfterTap("Bar", 1)
        type("3,00", "3.00")
        val items = rowsAfterTap("Kitchen", 2)

        // compareTo ignores scale, so a price of 2.5 or 2.50 both give 0.
        assertEquals(0, BigDecimal("2.50").compareTo(items[0].price))
        assertEquals("Bar", items[0].department.description)
        assertEquals(0, BigDecimal("3.00").compareTo(items[1].price))
        assertEquals("Kitchen", items[1].department.description)

        // With nothing typed the keypad is at its start, which takes no department: no row is added.
        tile("Bar").performClick()
        // Nothing changes that could be polled, so the row count is checked after a fixed 500 ms
        // of looper.
        LauncherRun.runMainLooper(500)
        assertEquals(2, bill.getCurrentBill().items.size)
        assertTrue(keypad.display.value == "")
    }

    @Test
    fun theItemsShowAgainAfterTheKeypadIsLeft() {
        val context = AppStartTest.startApp() as android.app.Application
        val mainClass = Class.forName("com.torvifen.cassanova.lite.ui.activity.MainActivity").asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(mainClass).setup().get() as FragmentActivity
        LauncherRun.runMainLooper(200)
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        // The items fragment is captured before leaving so that assertSame can show the back stack
        // returned this very instance.
        val items = waitFor { host.childFragmentManager.primaryNavigationFragment as? HomeItemsFragment }!!
        activity.findViewById<View>(AppStartTest.id(context, "departmentsKeypad")).performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment as? HomeDepartmentsFragment }!!
        host.navController.popBackStack()
        assertSame(items, waitFor { host.childFragmentManager.primaryNavigationFragment as? HomeItemsFragment })
        // Extra looper time lets the returned fragment finish rebuilding its view before its
        // binding is inspected.
        LauncherRun.runMainLooper(200)

        // the items' list is the one in the screen's new view, not the one of the view left behind
        assertTrue(generateSequence(items.binding.items as View) { it.parent as? View }.any { it === items.requireView() })
    }
}
