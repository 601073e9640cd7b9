/*
 * Starts MainActivity under Robolectric and installs a fresh BottomNavListener on the bottom
 * navigation, plus a BackStackListener on the fragment manager. Both listeners get the same
 * isRootSelected holder and the activity's navigator. The test then selects the settings tab and
 * presses back. It checks that the activity stays open, the item tab is selected again, and the
 * settings tab's fragment is hidden rather than removed.
 */
package app.callbacks

import android.os.Looper
import android.provider.Settings
import android.util.SparseArray
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * BottomNavListener switches the main screen's tabs (the "bottomNavigation#index" hosts, the
 * first being the root tab); with BackStackListener, back from another tab returns to the root tab.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavListenerTest {

    @Test
    fun backFromAnotherTabReturnsToTheRootTab() {
        // Written before the activity is built, so any read of the secure Android id during
        // startup gets this value.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted to the main looper during startup, such as fragment transactions,
        // before the fragment manager is used.
        shadowOf(Looper.getMainLooper()).idle()
        val fragmentManager = activity.supportFragmentManager
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)

        // Maps each menu item to its host fragment's tag, in index order, with index 0 as the root
        // tab.
        val menuIdToTag = SparseArray<String>()
        menuIdToTag.put(R.id.itemNavigation, "bottomNavigation#0")
        menuIdToTag.put(R.id.billNavigation, "bottomNavigation#1")
        menuIdToTag.put(R.id.documentsNavigation, "bottomNavigation#2")
        menuIdToTag.put(R.id.settingsNavigation, "bottomNavigation#3")
        val rootTag = "bottomNavigation#0"
        // The Ref holders are mutable boxes, so the state the listeners change stays shared and
        // can be read after each step.
        val selectedTag = Ref.ObjectRef<String?>()
        selectedTag.element = rootTag
        val isRootSelected = Ref.BooleanRef()
        isRootSelected.element = true
        val rootItemId = Ref.IntRef()
        rootItemId.element = R.id.itemNavigation
        // The double bang fails the test at once if the activity has no navigator reference.
        val navigator = activity.navControllerRef!!
        bottomNav.setOnNavigationItemSelectedListener(
            BottomNavListener(fragmentManager, menuIdToTag, selectedTag, rootTag, isRootSelected, navigator)
        )
        fragmentManager.addOnBackStackChangedListener(
            BackStackListener(isRootSelected, fragmentManager, rootTag, bottomNav, rootItemId, navigator)
        )

        // Setting selectedItemId dispatches the selection to the listener installed above.
        bottomNav.selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        // The settings tab is shown and the root tab is only hidden, so both fragments stay in the
        // manager.
        assertFalse(fragmentManager.findFragmentByTag("bottomNavigation#3")!!.isHidden)
        assertTrue(fragmentManager.findFragmentByTag(rootTag)!!.isHidden)

        // The system back that MainActivity.onBackPressed hands on (super.onBackPressed) once the
        // tab's own screens do not take it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // Back from a non-root tab is consumed by switching tabs, so the activity must not finish.
        assertFalse(activity.isFinishing)
        assertEquals(R.id.itemNavigation, bottomNav.selectedItemId)
        assertFalse(fragmentManager.findFragmentByTag(rootTag)!!.isHidden)
        assertTrue(fragmentManager.findFragmentByTag("bottomNavigation#3")!!.isHidden)
    }
}
