/*
 * Shows the item list with pull-to-refresh, an add button and a dropdown of home item layout
 * types, and navigates to item edit and delete screens. onViewCreated installs the list and
 * dropdown adapters and the refresh listener, then starts a sync unless items already arrived.
 * onResume subscribes to clicks, the item stream and layout changes. All subscriptions go into the
 * base class's disposables. The loaded flag is written by the item stream and read by
 * onViewCreated.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.billing.HomeItemLayoutType
import app.billing.ViewModelCallable2
import app.billing.WizardLayoutSaver
import app.ui.BaseScreenFragment
import app.ui.adapter.ItemAdapterDelegate
import app.ui.adapter.ItemDropdownAdapter2
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.databinding.FragmentItemsBinding
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import rx.AppSchedulers
import app.callbacks.bindAdapter
import com.jakewharton.rxbinding4.view.clicks
import app.callbacks.configure
import app.callbacks.observeSelection
import app.callbacks.ThemeColorResolver.resolveThemeColor
import com.fenvevo.base.common.extensions.viewBinding

class ItemsFragment : BaseScreenFragment() {

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider(this).
     */
    val viewModel: ItemsViewModel by lazy { ViewModelProvider(this)[ItemsViewModel::class.java] }
    private val navController by lazy { findNavController() }
    /**
     * Lives on the fragment instance, so it survives a recreated view and lets onViewCreated skip
     * a repeat sync.
     */
    var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Animates the shared views when this screen is entered.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Views are reached through the binding delegate, which binds to this inflated layout.
        return inflater.inflate(R.layout.fragment_items, container, false)
    }

    override fun onResume() {
        super.onResume()
        disposables.add(binding.itemsToolbarBack.clicks().subscribe { navController.popBackStack() })
        disposables.add(binding.addItem.clicks().subscribe {
            navController.navigate(ItemFragmentDirections.ToItemFragment())
        })

        // Reads the stored layout through ViewModelCallable2 with argument 3 and shows its name in
        // the dropdown; the result must be a HomeItemLayoutType or the cast fails.
        disposables.add(Observable.fromCallable(ViewModelCallable2(viewModel.layoutRepository, 3)).map { it as HomeItemLayoutType }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { itemLayout -> binding.layout.setText(itemLayout.name, false) })

        // The cast depends on configure in onViewCreated having installed an ItemAdapterDelegate,
        // which happens before onResume. On error, only the refresh spinner is stopped.
        disposables.add(viewModel.itemsRepository.observe()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { loaded = true }
            .subscribe({ items -> (binding.items.adapter as ItemAdapterDelegate).submitList(items) }) { binding.content.isRefreshing = false })

        // distinctUntilChanged stops re-selecting the same layout from saving it again; each new
        // choice is stored with WizardLayoutSaver using argument 1.
        disposables.add(binding.layout.observeSelection<HomeItemLayoutType>()
            .distinctUntilChanged()
            .flatMapCompletable { itemLayout ->
                Completable.fromCallable(WizardLayoutSaver(1, viewModel.layoutRepository, itemLayout))
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delete and edit row callbacks lead to the dialog and the item screen.
        binding.items.configure<Item> { dataSource = ItemAdapterDelegate(onDeleteListener = ::navigateToDeleteItem, onEditListener = ::navigateToItem) }
        binding.layout.bindAdapter(context?.let { ItemDropdownAdapter2(it, HomeItemLayoutType.entries) })
        binding.content.setColorSchemeColors(
                resolveThemeColor(android.R.attr.colorAccent, context),
                resolveThemeColor(android.R.attr.colorAccent, context)
        )
        // doFinally stops the spinner whether the refresh succeeds or fails; errors are otherwise
        // ignored.
        binding.content.setOnRefreshListener {
            disposables.add(viewModel.itemsRepository.refresh()
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { binding.content.isRefreshing = false }
                .subscribe({}, {}))
        }

        // The initial sync is skipped once items have been loaded
        if (loaded) {
            return
        }
        // Initial sync; new items reach the list through the observe stream, not this call.
        disposables.add(viewModel.itemsRepository.refresh()
            .subscribeOn(AppSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}))
    }

    private fun navigateToDeleteItem(item: Item) {
        // Passes the chosen item to the delete dialog.
        val action = ItemFragmentDirections.ToDeleteItemDialog(item)
        navController.navigate(action)
    }

    private fun navigateToItem(item: Item) {
        val action = ItemFragmentDirections.ToItemFragment(item)

        // Pairs each view with its transition name so these views animate into the item screen.
        val extras = FragmentNavigatorExtras(
                binding.itemsToolbarBack to binding.itemsToolbarBack.transitionName,
                binding.toolbarTitle to binding.toolbarTitle.transitionName,
                binding.addItem to binding.addItem.transitionName,
                binding.itemsContent to binding.itemsContent.transitionName
        )

        navController.navigate(action, extras)
    }

    /**
     * Only valid while the view exists, between onViewCreated and the view's destruction.
     */
    val binding: FragmentItemsBinding by viewBinding(FragmentItemsBinding::bind)
}
