package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import sales.SalesType
import java.math.BigDecimal
import java.time.Duration
import java.util.Date

/**
 * Spritz (4,50) and Panino (6,20) of the Bar department ("department-1", IVA 22% "tax-22"), stored as Settings > Items'
 * form stores them; the items tab lists them once it is started after this.
 */
fun storeBarItems() {
    val storage = StorageHandle.getInstance()
    val tax = TaxImpl().setRate(BigDecimal("22")).setDescription("IVA 22%") as TaxImpl
    tax.setId("tax-22"); tax.setLive(true)
    storage.saveTax(tax)
    val bar = DepartmentImpl().setTax(tax).setIdTax("tax-22").setSalesType(SalesType.GOODS).setDescription("Bar")
        .setDescriptionLabel("Bar").setDescriptionReceipt("Bar").setColor("70a8eb").setStarred(false).setLocal(true) as DepartmentImpl
    bar.setId("department-1"); bar.setLive(true); bar.setLastUpdate(Date())
    storage.saveDepartment(bar)
    val drinks = CategoryImpl().setDescription("Bar").setLocal(true) as CategoryImpl
    drinks.setId("bar"); drinks.live = true; drinks.lastUpdate = Date()
    storage.saveCategory(drinks)
    for ((name, price) in listOf("Spritz" to "4,50", "Panino" to "6,20")) {
        val form = ItemViewModel(storage, ApplicationProvider.getApplicationContext(), CurrencyManager())
        form.item.onNext(ItemImpl().apply { id = name })
        form.setDescription(name)
        form.setPrice(price)
        form.selectDepartment(bar)
        form.selectCategory(drinks)
        check(form.save().isEmpty())
    }
}

/** The tiles Spritz, Spritz, Panino tapped on the items tab: its bill bar then reads "Total (3)", "15.20 €". */
fun ringUpByTiles(activity: MainActivity): HomeItemsFragment {
    activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.itemNavigation
    val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .first { it.navController.graph.id == R.id.itemNavigation }
    val home = host.childFragmentManager.primaryNavigationFragment as HomeItemsFragment
    val grid = home.binding.items
    until { grid.adapter?.itemCount == 2 }
    val names = home.viewModel.itemsSubject.value!!.map { it.description }
    for (name in listOf("Spritz", "Spritz", "Panino")) {
        // The list shows one row at a time: it is scrolled to the tile, which is tapped while shown.
        grid.scrollBy(0, if (names.indexOf(name) == 0) -1000 else 1000)
        grid.findViewHolderForAdapterPosition(names.indexOf(name))!!.itemView.performClick()
        // Each tile flies to the bill before its item is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
    until { home.billBinding.totalLabel.text.toString() == "Total (3)" && home.billBinding.total.text.toString() == "15.20 €" }
    return home
}

/** Runs the main looper, letting background work go on, until [done]: at most 60 s (a loaded machine is slow). */
private fun until(done: () -> Boolean) {
    for (i in 0 until 600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(100)
    }
    throw AssertionError("not reached")
}
