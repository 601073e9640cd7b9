/*
 * Switches bottom-navigation tabs by showing one NavHostFragment and hiding the rest in a single
 * transaction. Each menu id maps through menuIdToTag to a fragment tag. For a new tab, the back
 * stack is first popped to the root entry, and then one transaction swaps visibility and lifecycle
 * caps. Finally the shared selection refs and the navigator subject are updated for observers such
 * as BackStackListener.
 */
package app.callbacks

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Listener che gestisce i click sulle voci del BottomNavigationView, cambiando il tab di navigazione.
 */
class BottomNavListener(
    private val fragmentManager: FragmentManager,
    private val menuIdToTag: SparseArray<String>,
    private val selectedTag: Ref.ObjectRef<String?>,
    private val rootTag: String,
    private val isRootSelected: Ref.BooleanRef,
    private val navigator: BehaviorSubject<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

       // After state is saved a commit would throw IllegalStateException, so the click is refused
       // and the item stays unselected.
       if (fragmentManager.isStateSaved) return false
        val id = item.itemId
        val tagToShow: String? = menuIdToTag[id]
        // Reselecting the current tab does nothing; an unmapped id yields a null tag.
        if (selectedTag.element == tagToShow) return false

        // Pop fino al root host container
        fragmentManager.popBackStack(rootTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            for (i in 0 until menuIdToTag.size()) {
                val entryId = menuIdToTag.keyAt(i)
                val tag = menuIdToTag.valueAt(i)
                val fragment = fragmentManager.findFragmentByTag(tag) as? NavHostFragment
                // Only the shown tab may reach RESUMED; hidden tabs are capped at STARTED.
                if (tag == tagToShow) {
                    fragment?.let {
                        show(it)
                        setMaxLifecycle(it, Lifecycle.State.RESUMED)
                    }

                } else {
                    fragment?.let {
                        hide(it)
                        setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                }
            }
            // A switch away from the root tab is recorded under the root tag, so back returns to it.
            if (tagToShow != rootTag) addToBackStack(rootTag)
            commit()
        }

        selectedTag.element = tagToShow
        isRootSelected.element = (tagToShow == rootTag)
        // Expects a NavHostFragment already added under tagToShow; if none is found, the cast
        // throws.
        navigator.onNext((fragmentManager.findFragmentByTag(tagToShow) as NavHostFragment).navController)
        return true
    }

}
