/*
 * Base for dialog fragments: exposes a dialog view model whose store, creation extras and factory
 * all resolve to this fragment through one lazily built owner, plus lookups for activity- or
 * parent-scoped view models, back navigation via the host activity, and disposables cleared on
 * pause.
 */
package app.callbacks2

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.disposable.DisposableBag
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.torvifen.cassanova.lite.viewmodel.BaseDialogViewModel
import kotlin.reflect.KClass

abstract class BaseDialogFragment : HiltDialogFragmentBase() {
    val disposables = DisposableBag()
    private val storeOwnerLazy = lazy(LazyThreadSafetyMode.NONE, StoreOwnerSupplier(OwnerSupplier(this)))

    val viewModel: BaseDialogViewModel by createViewModelLazy(
        BaseDialogViewModel::class,
        ViewModelStoreSupplier(storeOwnerLazy),
        CreationExtrasSupplier(storeOwnerLazy),
    ) { storeOwnerLazy.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else defaultViewModelProviderFactory } }

    /**
     * Scopes to the host activity; when detached, it falls back to this fragment's own store.
     */
    fun <V : ViewModel> activityViewModel(modelClass: KClass<V>): V =
        activity?.let { ViewModelProvider(it).get(modelClass.java) } ?: ViewModelProvider(this).get(modelClass.java)

    fun <V : ViewModel> parentViewModel(modelClass: KClass<V>): V =
        ViewModelProvider(parentFragment ?: this).get(modelClass.java)

    fun goBack() {
        (activity as? BaseActivity)?.onBackPressed()
    }

    override fun onPause() {
        // Disposables added while the dialog is visible are released on each pause, before the
        // base pause runs.
        disposables.clear()
        super.onPause()
    }
}
