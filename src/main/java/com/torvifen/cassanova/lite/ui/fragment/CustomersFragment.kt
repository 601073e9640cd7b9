/*
 * Lists customers in a swipe-refreshable recycler view and lets the user either pick one for the
 * bill-payments invoice or open its details. onViewCreated sets up the adapter and the refresh
 * listener, then starts a first refresh unless dataLoaded is set. onResume subscribes to the
 * customer query stream, and that stream's emissions fill the adapter, so refreshes reach the list
 * only indirectly. Picking a customer hands it to the view model shared across the bill payments
 * graph and pops back, while opening details navigates with shared-element extras.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.inputmethod.ThrowingConsumerDispatcher
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.lite.databinding.FragmentCustomersOrganizationsBinding
import app.ui.adapter.CustomerDelegate2
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.CustomersViewModel
import app.callbacks.FlowSchedulers
import app.callbacks.debounceClicksLong
import app.callbacks.ThemeColorResolver.resolveThemeColor
import app.callbacks.configure
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import com.fenvevo.base.common.extensions.viewBinding

/**
 * Shows the list of customers.
 */
class CustomersFragment : BaseScreenFragment() {
    /**
     * When true, onViewCreated skips its initial refresh; the listeners are still set up.
     */
    var dataLoaded = false
    /**
     * Scoped to this fragment alone, unlike the invoice view model, which is shared by every
     * destination in billPaymentsNavigation.
     */
    private val customersViewModel by lazy { ViewModelProvider(this)[CustomersViewModel::class.java] }
    private val billPaymentsInvoiceViewModel: BillPaymentsInvoiceViewModel by hiltNavGraphViewModels(R.id.billPaymentsNavigation)
    private val navController by lazy { findNavController() }
    val binding by viewBinding(FragmentCustomersOrganizationsBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_customers_organizations, container, false)
    }

    override fun onResume() {
        super.onResume()

        // These subscriptions are made again on every resume and collected in disposables.
        disposables.add(binding.navigationIcon.debounceClicksLong().subscribe { navController.navigateUp() })
        disposables.add(binding.actionIcon.debounceClicksLong().subscribe { ThrowingConsumerDispatcher(this, 8).accept(it) })

        // Each emission or error stops the swipe spinner. The cast assumes configure in
        // onViewCreated installed a CustomerDelegate2 as the adapter.
        disposables.add(
            customersViewModel.customersQuery.observe()
                .subscribeOn(FlowSchedulers.io2())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.swipeRefresh.isRefreshing = false }
                .subscribe(
                    { (binding.recyclerView.adapter as CustomerDelegate2).submitList(it) },
                    { binding.swipeRefresh.isRefreshing = false }
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = getString(R.string.customers)
        // Row taps go to selectCustomer and the details action to openCustomerDetails.
        binding.recyclerView.configure<Customer> { dataSource = CustomerDelegate2(::selectCustomer, ::openCustomerDetails) }

        binding.swipeRefresh.setColorSchemeColors(resolveThemeColor(android.R.attr.colorAccent, context))
        binding.swipeRefresh.setOnRefreshListener { refreshCustomers() }
        if (dataLoaded) return
        // The result is delivered through the customersQuery stream observed in onResume, not
        // through this subscription.
        disposables.add(customersViewModel.customersQuery.refresh().subscribeOn(FlowSchedulers.io()).subscribe())
    }

    private fun refreshCustomers() {
        disposables.add(customersViewModel.customersQuery.refresh().subscribeOn(FlowSchedulers.io()).subscribe())
    }

    /** A null customer comes from the add icon; list taps pass an existing one. */
    fun openCustomerDetails(customer: Customer?) {
        // Pairs each header view with its transition name so the details screen can animate them
        // as shared elements.
        val extras = FragmentNavigatorExtras(
            binding.navigationIcon to binding.navigationIcon.transitionName,
            binding.title to binding.title.transitionName,
            binding.actionIcon to binding.actionIcon.transitionName,
            binding.coordinator to binding.coordinator.transitionName
        )
        navController.navigate(CustomerFragmentDirections.ToCustomer(customer), extras)
    }

    // Assigns the customer to the invoice in the background, then goes back.
    private fun selectCustomer(customer: Customer) {
        // customerAction runs on io2, and the back stack is popped on the main thread only after
        // it returns.
        disposables.add(
            Observable.fromCallable { billPaymentsInvoiceViewModel.customerAction(customer) }
                .subscribeOn(FlowSchedulers.io2())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navController.popBackStack() }
        )
    }
}
