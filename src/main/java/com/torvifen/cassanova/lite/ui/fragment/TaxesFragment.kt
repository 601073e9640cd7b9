/*
 * Shows a refreshable list of taxes from TaxesViewModel, with routes to a tax detail, a new-tax
 * form and a delete dialog. onViewCreated sets up the list adapter and pull-to-refresh, then
 * starts a first refresh unless dataLoaded is true. onResume subscribes to the view model's tax
 * stream and to the back and add buttons. Refreshes run on the io scheduler, and their results
 * reach the list only through the stream observed in onResume. Every subscription goes into
 * disposables.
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
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.lite.databinding.FragmentTaxesBinding
import app.ui.adapter.TaxAdapterDelegate
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel
import com.fenvevo.base.common.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.callbacks.FlowSchedulers
import app.callbacks.ThemeColorResolver
import app.callbacks.configure
import app.callbacks.debounceClicksLong

class TaxesFragment : BaseScreenFragment() {

    val viewModel by lazy { ViewModelProvider(this)[TaxesViewModel::class.java] }

    private val navController by lazy { findNavController() }

    val binding by viewBinding(FragmentTaxesBinding::bind)

    /**
     * Read only in onViewCreated: when true, the first refresh is skipped.
     */
    var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Animates the shared elements named by the screen that navigates here.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_taxes, container, false)
    }

    override fun onResume() {
        super.onResume()

        disposables.add(binding.taxesToolbarBack.debounceClicksLong().subscribe { onBackClick() })
        disposables.add(binding.addTax.debounceClicksLong().subscribe { addNewTax() })
        // The adapter cast below works because onViewCreated installs a TaxAdapterDelegate before
        // onResume runs.
        disposables.add(
            viewModel.taxes.observe()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { taxes ->
                    binding.content.isRefreshing = false
                    Observable.just(taxes)
                }
                .subscribe(
                    { taxes -> (binding.taxes.adapter as TaxAdapterDelegate).submitList(taxes) },
                    { binding.content.isRefreshing = false }
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row hands its Tax to navigateToTax or navigateToDelete.
        binding.taxes.configure<Tax> {
            dataSource = TaxAdapterDelegate(::navigateToTax, ::navigateToDelete)
        }
        // Both colors are the theme accent, so the spinner shows a single color.
        binding.content.setColorSchemeColors(
            ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context),
            ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context)
        )
        binding.content.setOnRefreshListener { refreshData() }

        // Skip the initial load when the data was already fetched
        if (dataLoaded) {
            return
        }

        // The refresh result is not used here; new taxes arrive through the stream subscribed in
        // onResume.
        disposables.add(viewModel.taxes.refresh().subscribeOn(FlowSchedulers.io()).subscribe())
    }

    private fun onBackClick() {
        navController.navigateUp()
    }

    private fun navigateToTax(item: Tax) {
        // Passes the tapped tax so the detail screen edits that item.
        val nextRoute = TaxFragmentDirections.ToTaxFragment(item)
        // Shared elements for the transition to the tax detail
        val extras = FragmentNavigatorExtras(
            binding.taxesToolbarBack to binding.taxesToolbarBack.transitionName,
            binding.toolbarTitle to binding.toolbarTitle.transitionName,
            binding.addTax to binding.addTax.transitionName,
            binding.taxesContent to binding.taxesContent.transitionName
        )
        // Each view is paired with its own transitionName, so the next screen must use the same
        // names.
        navController.navigate(nextRoute, extras)
    }

    private fun refreshData() {
        disposables.add(viewModel.taxes.refresh().subscribeOn(FlowSchedulers.io()).subscribe())
    }

    private fun addNewTax() {
        // Calls the detail route with no tax, which opens it for a new entry.
        navController.navigate(TaxFragmentDirections.ToTaxFragment())
    }

    private fun navigateToDelete(item: Tax) {
        val nextRoute = TaxFragmentDirections.ToDeleteTaxDialog(item)
        navController.navigate(nextRoute)
    }
}
