package com.torvifen.cassanova.lite.ui.fragment

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import androidx.test.core.app.ApplicationProvider
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseActivationImpl
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.dialog.ReceiptProcedureDialog
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import java.time.Duration
import java.util.Date
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The items tab, as a cashier rings up a bill on it from MainActivity: each tapped tile adds its item to the bill,
 * and the bill bar's count and the last-product row follow the bill as its delete removes rows, as a swipe on the
 * bill tab removes one and as a receipt clears it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeItemsGridTest {

    /** Runs the main looper (and lets the background work run) until [done], for at most 30 s (a loaded machine is slow). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @After
    fun clearManagers() {
        ActivationManager.instance = null
        CurrentOperatorManager.instance = null
    }

    @Test
    fun tappedTilesRingUpTheBill() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = StorageHandle.getInstance()
        val bar = DepartmentImpl().setDescription("Bar").setDescriptionLabel("Bar").setDescriptionReceipt("Bar")
            .setIdTax("1").setColor("70a8eb").setStarred(false).setLocal(true)
        (bar as DepartmentImpl).setId("bar"); bar.setLive(true); bar.setLastUpdate(Date())
        storage.saveDepartment(bar)
        val drinks = CategoryImpl().setDescription("Drinks").setLocal(true)
        (drinks as CategoryImpl).setId("drinks"); drinks.live = true; drinks.lastUpdate = Date()
        storage.saveCategory(drinks)
        // Settings > Items > add, as its form stores each item.
        for ((name, price) in listOf("Espresso" to "1,10", "Spritz" to "4,50")) {
            val form = ItemViewModel(storage, app, CurrencyManager())
            form.item.onNext(ItemImpl().apply { id = name })
            form.setDescription(name)
            form.setPrice(price)
            form.selectDepartment(bar)
            form.selectCategory(drinks)
            assertEquals(emptyList<Any>(), form.save())
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeItemsFragment
        val grid = home.binding.items
        idleUntil { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }

        // Espresso, Espresso, Spritz: each tile flies to the bill before its item is added.
        for (position in listOf(0, 0, 1)) {
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        val totalLabel = home.billBinding.totalLabel
        val total = home.billBinding.total
        idleUntil { totalLabel.text.toString() == "Total (3)" && total.text.toString() == "6.70 €" }
        assertEquals("Total (3)", totalLabel.text.toString())
        assertEquals("6.70 €", total.text.toString())
        assertEquals("Spritz", home.binding.txtLastProductDescription.text.toString())

        // The row's delete drops Spritz: the row names the bill's new last product, then its empty text.
        val lastProduct = home.binding.txtLastProductDescription
        home.binding.lastProductDel.performClick()
        idleUntil { totalLabel.text.toString() == "Total (2)" && lastProduct.text.toString() == "Espresso" }
        assertEquals("Espresso", lastProduct.text.toString())
        repeat(2) { home.binding.lastProductDel.performClick() }
        val empty = app.getString(com.teamsystem.cassaessential.R.string.fragment_home_items_last_product_empty)
        idleUntil { totalLabel.text.toString() == "Total (0)" && lastProduct.text.toString() == empty }
        assertEquals(empty, lastProduct.text.toString())
    }

    @Test
    fun theRowsFollowTheBillChangedOnTheBillTabAndPaid() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        storeBarItems()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Behind the licence check, with receipts printed on the app's own test printer.
        val device = DeviceImpl()
        device.setId(5L).setDeviceId("0123456789abcdef").setDeviceType(DeviceType.LITE)
        val deviceLicense = DeviceLicenseImpl()
        deviceLicense.setId(50L).setIdDevice(5L).setDevice(device).setActivationDate(Date(0L))
        val license = LicenseImpl()
        license.setId(7L).setActive(true).setDeviceLicenses(listOf(deviceLicense))
        license.setLicenseActivations(listOf(LicenseActivationImpl().setValidityStartDate(Date(0L)).setValidityEndDate(Date(System.currentTimeMillis() + 365L * 86400000L))))
        ActivationManager.getInstance().saveActivation(ActivationImpl().setDemo(false).setLicenseEntity(license).setLicenseId(7L))
        val printer = PrinterImpl()
        printer.setId("printer-1"); printer.setDescription("Till"); printer.setModel(PrinterModel.MOCK); printer.setConfig("{}")
        printer.setLive(true); printer.setLastUpdate(Date())
        StorageHandle.getInstance().savePrinter(printer, null, null)
        StorageHandle.getInstance().saveReceiptDocumentSettings(ReceiptDocumentSettingsImpl().setIdPrinter("printer-1"))

        // Spritz, Spritz, Panino; then on the bill tab a swipe removes Panino.
        val home = ringUpByTiles(activity)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        tabs.selectedItemId = R.id.billNavigation
        val billHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first { it.navController.graph.id == R.id.billNavigation }
        idleUntil { (billHost.childFragmentManager.primaryNavigationFragment as? BillDetailFragment)?.binding?.billItems?.childCount == 3 }
        val rows = (billHost.childFragmentManager.primaryNavigationFragment as BillDetailFragment).binding.billItems
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(rows.findViewHolderForAdapterPosition(2)!!, ItemTouchHelper.LEFT)
        idleUntil { rows.childCount == 2 }

        // Back on the items tab its bar counts the bill's two rows and the row names its last product.
        val totalLabel = home.billBinding.totalLabel
        val lastProduct = home.binding.txtLastProductDescription
        tabs.selectedItemId = R.id.itemNavigation
        idleUntil { totalLabel.text.toString() == "Total (2)" && lastProduct.text.toString() == "Spritz" }
        assertEquals(listOf("Total (2)", "Spritz"), listOf(totalLabel.text.toString(), lastProduct.text.toString()))

        // A paper receipt from the bar's Cash clears the bill: no rows, and the row's empty text.
        home.billBinding.paymentCash.performClick()
        val host = home.requireParentFragment() as NavHostFragment
        var paper: Button? = null
        idleUntil {
            paper = host.childFragmentManager.fragments.filterIsInstance<ReceiptProcedureDialog>().singleOrNull()?.view?.findViewById(R.id.bntClassicReceipt)
            paper?.isShown == true
        }
        paper!!.performClick()
        val empty = activity.getString(R.string.fragment_home_items_last_product_empty)
        idleUntil { totalLabel.text.toString() == "Total (0)" && lastProduct.text.toString() == empty }
        assertEquals(listOf("Total (0)", empty), listOf(totalLabel.text.toString(), lastProduct.text.toString()))
    }
}
