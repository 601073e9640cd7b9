/*
 * Drives MainActivity under Robolectric through the settings tab, typing into the form views or
 * calling ItemViewModel directly to store items, and then reading results back from the
 * StorageHandle DAO and from the RecyclerView adapters on both tabs. Each test routes
 * Schedulers.io() to the trampoline so that storage work subscribed there runs on the subscribing
 * thread. Other background work is waited out by polling the main looper. The host field must be
 * assigned after the settings tab is selected and before screen() or idleUntilShown() is used,
 * because both of them read the screen shown inside that host.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ItemAdapterDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Settings > Categories > add, then Settings > Items > add, as the user walks them from MainActivity: the
 * filled form stores the item in the new category, and the items tab shows it as a tile; an item deleted
 * from Settings > Items leaves the list and the tiles.
 */
@RunWith(RobolectricTestRunner::class)
class ItemFormTest {

    /**
     * Undoes the IO scheduler handler that each test installs, so that the trampoline does not
     * carry over into later tests run in the same JVM.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Set by each test once the settings tab's nav host exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: NavHostFragment

    /**
     * The root view of the fragment that host currently shows; the !! fails if no screen has
     * become primary yet.
     */
    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Runs the main looper (and lets the background work run) until [done], for at most 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        // A timeout is not an error here: after 200 rounds the loop just returns, and the caller's
        // following assert reports the failure.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The real sleep gives threads outside the paused main looper time to finish between
            // idles.
            Thread.sleep(100)
        }
    }

    /** Runs the main looper until the screen shown is a resumed [T], with what it posted on resuming done. */
    private inline fun <reified T : Fragment> idleUntilShown() {
        // The let yields false while nothing is primary, because null is not a T, so the wait
        // keeps going instead of throwing.
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.isResumed } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAddItemFormStoresTheTypedItem() {
        // Gives the device a fixed Android ID before the activity is built, so anything that reads
        // it during setup sees the same value in every run.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // From here on, work subscribed on Schedulers.io() runs synchronously on the thread that
        // subscribes.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One handle both seeds the department and reads the saved item back, so each check sees
        // the same store the screens write to.
        val storage = StorageHandle(activity.application)
        val bar = DepartmentImpl().setDescription("Bar").setDescriptionLabel("Bar").setDescriptionReceipt("Bar")
            .setIdTax("1").setColor("70a8eb").setStarred(false).setLocal(true)
        (bar as DepartmentImpl).setId("bar"); bar.setLive(true); bar.setLastUpdate(Date())
        // The only department stored, so the department drop-down waited on below offers exactly
        // one entry.
        storage.saveDepartment(bar)

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        // The settings tab's nav host is looked up by tag only after the idle, once the tab switch
        // has attached it.
        host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment
        screen().findViewById<View>(R.id.categories).performClick()
        idleUntilShown<CategoriesFragment>()
        screen().findViewById<View>(R.id.addCategory).performClick()
        idleUntilShown<CategoryFragment>()
        val categoryForm = host.childFragmentManager.primaryNavigationFragment as CategoryFragment
        screen().findViewById<TextView>(R.id.description).text = "Drinks"
        // Saving is held back until the typed name has reached the view model's category, so the
        // save works with "Drinks" and not an empty description.
        idleUntil { categoryForm.viewModel.category.value?.description == "Drinks" }
        screen().findViewById<View>(R.id.save).performClick()
        idleUntilShown<CategoriesFragment>()
        // Back from the categories list to the settings root, where the items entry lives.
        host.navController.navigateUp()
        idleUntilShown<SettingsFragment>()
        screen().findViewById<View>(R.id.items).performClick()
        idleUntilShown<ItemsFragment>()
        screen().findViewById<View>(R.id.addItem).performClick()
        idleUntilShown<ItemFragment>()
        screen().findViewById<TextView>(R.id.description).text = "Spritz"
        screen().findViewById<TextView>(R.id.price).text = "4,50"
        // Each drop-down is filled asynchronously; once it holds its single entry (Bar, then the
        // new Drinks), the test calls its click listener for position 0 with a throwaway ListView
        // over the same adapter, as a user picking the first suggestion would.
        for (dropDown in listOf(R.id.department, R.id.category)) {
            val view = screen().findViewById<AutoCompleteTextView>(dropDown)
            idleUntil { view.adapter?.count == 1 }
            view.onItemClickListener.onItemClick(ListView(activity).apply { adapter = view.adapter }, view, 0, 0)
        }
        // Lets the two selections settle in the form before save reads them.
        shadowOf(Looper.getMainLooper()).idle()
        screen().findViewById<View>(R.id.save).performClick()
        idleUntilShown<ItemsFragment>()
        // The save runs in the background: wait for the stored item and its price row.
        for (i in 0 until 200) {
            // The item alone is not enough: this waits until it also has a non-empty price list,
            // and after 200 tries it goes on, leaving single() below to fail.
            if (storage.itemDAO().getAll().singleOrNull()?.price?.isNotEmpty() == true) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val stored = storage.itemDAO().getAll().single()
        assertEquals("Spritz", stored.description)
        assertEquals("bar", stored.idDepartment)
        // The category id is assigned when the form saves, so the expected value comes from that
        // form's view model rather than a literal.
        assertEquals(categoryForm.viewModel.category.value!!.id, stored.idCategory)
        // BigDecimal.equals compares scale as well, so the typed "4,50" must be stored as 4.50 and
        // not as 4.5.
        assertEquals(BigDecimal("4.50"), stored.price.single().price)

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.itemNavigation
        // "bottomNavigation#0" is the items tab's host, the same tag the tiles are read from in
        // the other tests.
        val items = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
        val tiles = (items.childFragmentManager.primaryNavigationFragment as HomeItemsFragment).binding.items
        // Returns null until position 0 has a bound view holder, which is why the wait also checks
        // it.
        val tile = { tiles.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.description)?.text?.toString() }
        idleUntil { tiles.adapter?.itemCount == 1 && tile() != null }
        assertEquals("Spritz", tile())

        // Espresso stored as the form stores an item; then Spritz deleted from Settings > Items leaves the list
        // and the tiles, Espresso stays.
        val espresso = ItemViewModel(storage, activity.application, CurrencyManager())
        // A fixed id makes this the item "espresso"; save() returning an empty list is the
        // expected result of the save.
        espresso.item.onNext(ItemImpl().apply { id = "espresso" })
        espresso.setDescription("Espresso"); espresso.setPrice("1,10")
        espresso.selectDepartment(bar); espresso.selectCategory(categoryForm.viewModel.category.value!!)
        assertEquals(emptyList<Any>(), espresso.save())
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        // host still refers to the settings tab, whose shown screen is the items list reached
        // earlier, so its RecyclerView is the list being checked.
        val list = screen().findViewById<RecyclerView>(R.id.items)
        // Only attached children are searched, so a name is found only once its row has been laid
        // out.
        val row = { name: String -> list.children.firstOrNull { it.findViewById<TextView>(R.id.description).text.toString() == name } }
        idleUntil { list.adapter?.itemCount == 2 && row("Spritz") != null }
        row("Spritz")!!.findViewById<View>(R.id.delete).performClick()
        // The delete confirmation is the most recent dialog Robolectric has recorded.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to delete the item Spritz?", question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the question is what triggers the deletion; the waits below then expect one
        // row and one tile.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list.adapter?.itemCount == 1 && row("Espresso") != null }
        assertEquals(listOf("Espresso"), list.children.map { it.findViewById<TextView>(R.id.description).text.toString() }.toList())
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.itemNavigation
        idleUntil { tiles.adapter?.itemCount == 1 && tile() == "Espresso" }
        assertEquals(1, tiles.adapter?.itemCount)
        assertEquals("Espresso", tile())
    }

    /**
     * An item stored again with a new price while Settings > Items lists it (as another device's
     * change brought by a sync, or another screen's save): its row shows the new price.
     */
    @Test
    fun aListedItemShowsItsNewPrice() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val storage = StorageHandle(activity.application)
        val bar = DepartmentImpl().setDescription("Bar").setDescriptionLabel("Bar").setDescriptionReceipt("Bar")
            .setIdTax("1").setColor("70a8eb").setStarred(false).setLocal(true)
        (bar as DepartmentImpl).setId("bar"); bar.setLive(true); bar.setLastUpdate(Date())
        storage.saveDepartment(bar)
        val drinks = CategoryImpl().setDescription("Drinks").setLocal(true)
        (drinks as CategoryImpl).setId("drinks"); drinks.live = true; drinks.lastUpdate = Date()
        storage.saveCategory(drinks)
        // Stored before the settings list opens, so the list's first load already holds Espresso
        // at 1,10, shown as "1.10".
        val espresso = ItemViewModel(storage, activity.application, CurrencyManager())
        espresso.item.onNext(ItemImpl().apply { id = "espresso" })
        espresso.setDescription("Espresso"); espresso.setPrice("1,10")
        espresso.selectDepartment(bar); espresso.selectCategory(drinks)
        assertEquals(emptyList<Any>(), espresso.save())

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment
        screen().findViewById<View>(R.id.items).performClick()
        idleUntilShown<ItemsFragment>()
        val list = screen().findViewById<RecyclerView>(R.id.items)
        val price = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.price)?.text?.toString() }
        idleUntil { list.adapter?.itemCount == 1 && price() == "1.10" }
        assertEquals("1.10", price())

        // Saving again through the same view model keeps the id "espresso", so the store holds a
        // changed item rather than a second one.
        espresso.setPrice("1,20")
        assertEquals(emptyList<Any>(), espresso.save())
        // Reads the adapter's data rather than the view, so the test checks both that the list
        // received the new price and that the row was rebound with it.
        val listed = { (list.adapter as ItemAdapterDelegate).items.singleOrNull()?.price?.firstOrNull()?.price }
        idleUntil { listed() == BigDecimal("1.20") && price() == "1.20" }
        assertEquals(BigDecimal("1.20"), listed())
        assertEquals("1.20", price())
    }
}
