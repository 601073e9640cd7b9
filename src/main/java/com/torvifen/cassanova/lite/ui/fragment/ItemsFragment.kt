package com.torvifen.cassanova.lite.ui.fragment

import activity.BaseActivity
import adapter.Dropdown
import adapter.ItemsAdapter
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.databinding.FragmentItemsBinding
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import common.RxSchedulers.Companion.OBSERVER_SCHEDULER
import common.RxSchedulers.Companion.SUBSCRIBE_SCHEDULER
import app.callbacks.bindAdapter
import com.jakewharton.rxbinding4.view.clicks
import app.callbacks.configure
import app.callbacks.observeSelection
import app.callbacks.ThemeColorResolver.resolveThemeColor
import model.ItemLayout
import viewbinding.bindView

class ItemsFragment : BaseFragment() {

    val viewModel: ItemsViewModel by lazy { ViewModelProvider(this)[ItemsViewModel::class.java] }
    private val navController by lazy { findNavController() }
    /**
     * Becomes true on the first item list emitted. It outlives the view, so returning to a kept
     * fragment instance finds it already set and skips the initial sync.
     */
    var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_items, container, false)
    }

    override fun onResume() {
        super.onResume()
        disposables.add(binding.itemsToolbarBack.clicks().subscribe { navController.popBackStack() })
        disposables.add(binding.addItem.clicks().subscribe {
            navController.navigate(ItemsFragmentDirections.ToAddItemFragment())
        })

        disposables.add(viewModel.layoutRepository.currentLayout()
                .subscribeOn(OBSERVER_SCHEDULER)
                .observeOn(OBSERVER_SCHEDULER)
                .subscribe { itemLayout -> binding.layout.setText(itemLayout.name, false) })

        // An error from this stream only stops the refresh indicator; it does not set loaded.
        disposables.add(viewModel.itemsRepository.observe()
            .subscribeOn(SUBSCRIBE_SCHEDULER)
            .observeOn(OBSERVER_SCHEDULER)
            .doOnNext { loaded = true }
            .subscribe({ items -> (binding.items.adapter as ItemsAdapter).submitList(items) }) { binding.content.isRefreshing = false })

        // distinctUntilChanged keeps a reselection of the same layout from writing it to the
        // repository again.
        disposables.add(binding.layout.observeSelection()
            .distinctUntilChanged()
            .flatMapCompletable { itemLayout ->
                viewModel.layoutRepository.updateLayout(itemLayout)
            }
            .subscribeOn(OBSERVER_SCHEDULER)
            .observeOn(OBSERVER_SCHEDULER)
            .subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.items.configure { ItemsAdapter(::navigateToItem, ::navigateToDeleteItem) }
        // The host activity must be a BaseActivity or this cast throws.
        binding.layout.bindAdapter(context?.let { Dropdown(it as BaseActivity, ItemLayout.entries) })
        binding.content.setColorSchemeColors(
                resolveThemeColor(android.R.attr.colorAccent, context),
                resolveThemeColor(android.R.attr.colorAccent, context)
        )
        binding.content.setOnRefreshListener {
            disposables.add(viewModel.itemsRepository.refresh()
                .subscribeOn(SUBSCRIBE_SCHEDULER)
                .observeOn(OBSERVER_SCHEDULER)
                .doFinally { binding.content.isRefreshing = false }
                .subscribe())
        }

        // The initial sync is skipped once items have been loaded
        if (loaded) {
            // onViewCreated runs before onResume, so this is false on first creation and true only
            // when the view is rebuilt after items arrived.
            return
        }
        disposables.add(viewModel.itemsRepository.refresh()
            .subscribeOn(SUBSCRIBE_SCHEDULER)
            .observeOn(OBSERVER_SCHEDULER)
            .subscribe())
    }

    private fun navigateToDeleteItem(item: Item) {
        val action = ItemsFragmentDirections.ToDeleteItemDialog(item)
        navController.navigate(action)
    }

    private fun navigateToItem(item: Item) {
        val action = ItemsFragmentDirections.ToItemFragment(item)

        // Each view is paired with its own transition name, which must match a view in the
        // destination for the shared-element transition to run.
        val extras = FragmentNavigatorExtras(
                binding.itemsToolbarBack to binding.itemsToolbarBack.transitionName,
                binding.toolbarTitle to binding.toolbarTitle.transitionName,
                binding.addItem to binding.addItem.transitionName,
                binding.itemsContent to binding.itemsContent.transitionName
        )

        navController.navigate(action, extras)
    }

    val binding: FragmentItemsBinding by bindView(FragmentItemsBinding::bind)
}
