/*
 * Keeps the bottom navigation and the current NavController consistent after every back-stack
 * change. It reads selection state from Ref holders and the latest NavController from a
 * BehaviorSubject, the same kinds of holders BottomNavListener updates.
 */
package app.callbacks

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Listener che gestisce cambiamenti degli stack di navigazione (cambio fragment o navigazione).
 */
class BackStackListener(
    private val isRootSelected: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val rootTag: String?,
    private val bottomNav: BottomNavigationView,
    private val selectedItemId: Ref.IntRef,
    private val navigator: BehaviorSubject<NavController>
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (!isRootSelected.element) {
            // rootTag must be non-null whenever a non-root tab is selected, or this throws
            // NullPointerException.
            val host = rootTag!!
            var handledBackIntoHost = false
            for (i in 0 until fragmentManager.backStackEntryCount) {
                if (fragmentManager.getBackStackEntryAt(i).name == host) {
                    handledBackIntoHost = true
                    break
                }
            }
            // Root entry no longer on the back stack: reselect the root tab
            if (!handledBackIntoHost) {
                // Setting selectedItemId goes through the view's item-selection handling, so the
                // stored tab is selected again.
                bottomNav.selectedItemId = selectedItemId.element
            }
        }

        val navController: NavController? = navigator.value

        // value stays null until a controller is published; a controller with no current
        // destination is sent to its graph's id.
        if (navController != null && navController.currentDestination == null) {
            navController.navigate(navController.graph.id)
        }
    }
}
