// Stand-in for androidx.hilt:hilt-navigation-fragment's hiltNavGraphViewModels, which Maven Central
// does not serve: a view model scoped to a navigation graph's back stack entry, created by Hilt's own
// view model factory (hilt-android) from the activity's graph.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * The view model of type [VM] that all destinations of the graph [navGraphId] share while that
 * graph is on the back stack.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
    ) {
        HiltViewModelFactory.createInternal(
            requireActivity(),
            backStackEntry,
            backStackEntry.arguments,
            backStackEntry.defaultViewModelProviderFactory,
        )
    }
}
