/*
 * Shows a swipe-refreshable list of organizations. From that list the user can pick one for the
 * bill-payments flow or open one in a detail screen. While the fragment is resumed, the view
 * model's organizations stream feeds the list adapter. Refresh requests, made when the view is
 * created or on a swipe, only trigger loading; their results reach the list through that stream.
 * Every subscription is added to the inherited disposables.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.databinding.FragmentCustomersOrganizationsBinding
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.OrganizationsViewModel

import java.util.concurrent.Callable

import app.ui.BaseScreenFragment
import app.ui.adapter.OrganizationItemDelegate
import io.reactivex.rxjava3.core.Observable
import app.callbacks.FlowSchedulers
import app.callbacks.ThemeColorResolver
import app.callbacks.configure
import app.callbacks.debounceClicksLong
import com.fenvevo.base.common.extensions.viewBinding

class OrganizationsFragment : BaseScreenFragment() {

    /**
     * The list view model is scoped to this fragment. The invoice view model is shared by every
     * destination of the billPaymentsNavigation graph, so a selection made here is still there
     * after navigating up.
     */
    private val organizationsViewModelLazy: Lazy<OrganizationsViewModel> = lazy { ViewModelProvider(this)[OrganizationsViewModel::class.java] }
    private val billPaymentsInvoiceViewModelLazy: Lazy<BillPaymentsInvoiceViewModel> = hiltNavGraphViewModels(R.id.billPaymentsNavigation)
    private val navControllerLazy = lazy { findNavController() }
    val b: FragmentCustomersOrganizationsBinding by viewBinding(FragmentCustomersOrganizationsBinding::bind)

    /**
     * When true, onViewCreated skips its initial refresh. A swipe sets it back to false.
     */
    var dataLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_customers_organizations, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Each subscription made here is added again on every resume.
        disposables.add(b.navigationIcon.debounceClicksLong().subscribe({ navControllerLazy.value.navigateUp() }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
        disposables.add(b.actionIcon.debounceClicksLong().subscribe({ navigateToOrganization(null) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
        // Emissions are delivered on the main thread, and each one stops the swipe spinner. An
        // error also stops the spinner without telling the user. The cast throws if the recycler's
        // adapter is not an OrganizationItemDelegate.
        disposables.add(
            organizationsViewModelLazy.value.organizations.observe()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { b.swipeRefresh.isRefreshing = false }
                .subscribe({ (b.recyclerView.adapter as OrganizationItemDelegate).submitList(it) }, { b.swipeRefresh.isRefreshing = false }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.title.text = getString(R.string.organizations)
        // The first callback handles picking a row, and the second opens that row's organization
        // in the detail screen.
        b.recyclerView.configure<Organization> { dataSource = OrganizationItemDelegate(::selectOrganization, ::navigateToOrganization) }
        b.swipeRefresh.setColorSchemeColors(ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context))
        // The refresh result is ignored because new data reaches the list through the observe()
        // subscription made in onResume.
        b.swipeRefresh.setOnRefreshListener {
            dataLoaded = false
            disposables.add(
                organizationsViewModelLazy.value.organizations.refresh()
                    .subscribeOn(FlowSchedulers.io())
                    .subscribe({ }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            )
        }

        if (dataLoaded) return
        disposables.add(
            organizationsViewModelLazy.value.organizations.refresh()
                .subscribeOn(FlowSchedulers.io())
                .subscribe({ }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    /**
     * The selection call runs on an io thread. navigateUp runs on the main thread and only after
     * that call returns, so the previous screen sees the chosen organization.
     */
    private fun selectOrganization(organization: Organization) {
        val viewModel = billPaymentsInvoiceViewModelLazy.value
        disposables.add(
            Observable.fromCallable(Callable { viewModel.selectOrganization(organization) })
                .subscribeOn(FlowSchedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ navControllerLazy.value.navigateUp() }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    /**
     * Passing null, as the action icon does, opens the destination with no organization.
     */
    fun navigateToOrganization(organization: Organization?) {
        val directions = OrganizationFragmentDirections.ToOrganization(organization)
        // Each view is paired with its transitionName, so the destination can animate these four
        // views as shared elements.
        val elements = FragmentNavigatorExtras(b.navigationIcon to b.navigationIcon.transitionName,
                                               b.title to b.title.transitionName,
                                               b.actionIcon to b.actionIcon.transitionName,
                                               b.coordinator to b.coordinator.transitionName)
        navControllerLazy.value.navigate(directions, elements)
    }
}
