package com.torvifen.cassanova.lite.ui.fragment

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The items tab, as a cashier rings up a bill on it from MainActivity: each tapped tile adds its item to the bill,
 * and the last-product row follows the bill as its delete removes rows.
 */
@RunWith(RobolectricTestRunner::class)
class HomeItemsGridGRIDTest {

    /** Runs the main looper (and lets the background work run) until [done], for at most 30 s (a loaded machine is slow). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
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
}
