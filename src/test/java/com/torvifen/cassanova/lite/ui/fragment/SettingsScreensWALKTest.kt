package com.torvifen.cassanova.lite.ui.fragment

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings tab as the user walks it from MainActivity: the categories list and its add form,
 * and the sync icon.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensWALKTest {

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    private lateinit var host: NavHostFragment

    /** MainActivity's settings tab; io work runs inline. */
    private fun openSettings(): MainActivity {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment
        return activity
    }

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Runs the main looper until the screen shown is a resumed [T], with what it posted on resuming done. */
    private inline fun <reified T : Fragment> idleUntilShown() {
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.isResumed } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and lets the background saves finish) until [done], for at most 5 s. */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theCategoriesScreenListsTheStoredCategories() {
        val activity = openSettings()
        val drinks = CategoryImpl().setDescription("Drinks").setLocal(true).setInItemList(true)
        (drinks as CategoryImpl).setId("drinks")
        drinks.live = true
        drinks.lastUpdate = Date()
        StorageHandle(activity.application).saveCategory(drinks)
        screen().findViewById<View>(R.id.categories).performClick()
        idleUntilShown<CategoriesFragment>()

        val list = screen().findViewById<RecyclerView>(R.id.categories)
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals("Drinks", list.getChildAt(0).findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun theAddCategoryFormSavesTheTypedCategory() {
        openSettings()
        screen().findViewById<View>(R.id.categories).performClick()
        idleUntilShown<CategoriesFragment>()
        screen().findViewById<View>(R.id.addCategory).performClick()
        idleUntilShown<CategoryFragment>()
        screen().findViewById<TextView>(R.id.description).text = "Bar"
        screen().findViewById<View>(R.id.save).performClick()
        idleUntilShown<CategoriesFragment>()

        val stored = StorageHandle.getCategories(CategoryFilterImpl(), null).records!!.map { it as Category }
        assertEquals(listOf("Bar"), stored.map { it.description })
        assertEquals(true, stored.single().live)
    }

    @Test
    fun theSyncIconQueuesOneSync() {
        val activity = openSettings()
        WorkManagerTestInitHelper.initializeTestWorkManager(activity.application)
        screen().findViewById<View>(R.id.syncIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(activity.application).getWorkInfosForUniqueWork("SYNC_WORKER_ONE_TIME").get()
        assertEquals(1, work.size)
    }
}
