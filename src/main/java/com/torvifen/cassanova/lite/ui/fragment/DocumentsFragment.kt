/*
 * Shows bills in a tabbed pager with four paginated lists, backed by a view model scoped to the
 * documents navigation graph. onViewCreated attaches the pager adapter, tabs, period dropdown,
 * search clear icon and pull-to-refresh. onResume then subscribes the Rx streams, adding every
 * disposable to `disposables`. Each list's paged data flows from the view model into the adapter,
 * and each list's scroll listener flows back into a view model load call. Taps on items go through
 * small callable classes that navigate with shared-element extras.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

import com.jakewharton.rxbinding4.widget.textChanges
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.teamsystem.cassaessential.R

import app.ui.adapter.DocumentsPagerAdapter
import app.ui.adapter.PeriodDropdownAdapter
import app.ui.ClearIconTextWatcher
import app.ui.HiltBaseFragment
import com.torvifen.cassanova.lite.databinding.FragmentDocumentsBinding
import com.torvifen.cassanova.lite.ui.activity.BaseActivity
import com.fenvevo.base.common.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.ClearIconTouchListener
import app.callbacks.FlowSchedulers
import app.callbacks.PaginationScrollListener
import app.callbacks.observeSelection
import app.callbacks.ThemeColorResolver.resolveThemeColor
import app.callbacks.bindAdapter

@AndroidEntryPoint
class DocumentsFragment : HiltBaseFragment() {

    /**
     * Binds the view inflated in onCreateView through DocumentsBindingFactory, so the layout and
     * binding class must stay matched.
     */
    val binding by viewBinding(DocumentsBindingFactory)

    // ViewModel shared by the whole documents navigation graph
    val viewModel: DocumentsViewModel by hiltNavGraphViewModels(R.id.documentsNavigation)

    /**
     * Scroll-pagination sources handed to the adapter; in onResume their events trigger loads.
     * billRelay calls doClosedInvoicesList, pendingBillRelay calls doPendingInvoicesList,
     * draftBillRelay calls doDraftInvoicesList and closedBillRelay calls doInvoicesList.
     */
    val billRelay = PaginationScrollListener()
    val pendingBillRelay = PaginationScrollListener()
    val draftBillRelay = PaginationScrollListener()
    val closedBillRelay = PaginationScrollListener()
    /**
     * Lazy, so `activity` is read only on first use in onViewCreated. The activity argument is
     * null when the host is not a BaseActivity. Relays and callbacks are passed by position and
     * must keep the adapter constructor's order.
     */
    val pagerAdapter: DocumentsPagerAdapter by lazy {
        DocumentsPagerAdapter(
            activity as? BaseActivity,
            billRelay,
            OpenBillItemsAction(this),
            closedBillRelay,
            OpenReconciliationAction(this),
            pendingBillRelay,
            OpenBillAction(this),
            draftBillRelay,
            OpenBillDetailAction(this)
        )
    }
    /**
     * Lazy because findNavController needs the fragment attached; only the action classes below
     * use it.
     */
    private val navController: NavController by lazy { findNavController() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_documents, container, false)

    /**
     * Runs on every resume, so the streams are subscribed again each time the fragment returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Each new paged list is pushed to the adapter on the main thread, because the adapter
        // touches views.
        viewModel.billList.getPagedList().observeOn(AndroidSchedulers.mainThread()).subscribe { pagerAdapter.submitBills(it) }.also(disposables::add)
        viewModel.pendingBillList.getPagedList().observeOn(AndroidSchedulers.mainThread()).subscribe { pagerAdapter.submitPendingBills(it) }.also(disposables::add)
        viewModel.draftBillList.getPagedList().observeOn(AndroidSchedulers.mainThread()).subscribe { pagerAdapter.submitDraftBills(it) }.also(disposables::add)
        // flatMap starts a load per scroll event without cancelling earlier ones, so rapid events
        // can overlap. The loads' results are ignored here and reach the screen through the
        // paged-list streams.
        billRelay.events.hide().flatMap { with(viewModel) { doClosedInvoicesList() }.observeOn(AndroidSchedulers.mainThread()) }.subscribeOn(FlowSchedulers.io()).subscribe().also(disposables::add)
        pendingBillRelay.events.hide().flatMap { with(viewModel) { doPendingInvoicesList() }.observeOn(AndroidSchedulers.mainThread()) }.subscribeOn(FlowSchedulers.io()).subscribe().also(disposables::add)
        draftBillRelay.events.hide().flatMap { with(viewModel) { doDraftInvoicesList() }.observeOn(AndroidSchedulers.mainThread()) }.subscribeOn(FlowSchedulers.io()).subscribe().also(disposables::add)
        // Closed bills arrive through the same path as the other three lists.
        viewModel.closedBillList.getPagedList().observeOn(AndroidSchedulers.mainThread()).subscribe { pagerAdapter.submitClosedBills(it) }.also(disposables::add)
        closedBillRelay.events.hide().flatMap { with(viewModel) { doInvoicesList() }.observeOn(AndroidSchedulers.mainThread()) }.subscribeOn(FlowSchedulers.io()).subscribe().also(disposables::add)
        // Reconciliation results emitted by the view model are handled on the main thread.
        viewModel.reconciliationResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { androidx.navigation.y_2(this, 6)(it) }
            .also(disposables::add)
        // The view model's loading flag drives the swipe-refresh spinner directly.
        viewModel.showLoading.hide()
            .subscribeOn(FlowSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.documentsLoading.isRefreshing = it }
            .also(disposables::add)

        // Filtro con DropDown selezionato
        binding.period.observeSelection<Any>().observeOn(FlowSchedulers.io()).map { viewModel.onPeriodSelected(it) }.subscribe().also(disposables::add)
        // Lets the view model choose the visible pager page, for example restoring a tab index.
        viewModel.selectedTab.hide()
            .subscribeOn(FlowSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.pager.currentItem = it }
            .also(disposables::add)

        // skipInitialValue stops the text present at subscription from being sent; each later edit
        // goes to onSearchTextChanged on the io scheduler.
        with(binding.searchEditText) {
            // Filtro testuale su una lista
            textChanges().skipInitialValue().subscribeOn(AndroidSchedulers.mainThread()).observeOn(FlowSchedulers.io()).map { viewModel.onSearchTextChanged(it.toString()) }.subscribe().also(disposables::add)
        }

        // For each period, the spinner is shown on the main thread and the filter is applied on
        // io. The returned value is then written into the dropdown as text. Passing false to
        // setText stops the dropdown from filtering its suggestions by that text.
        viewModel.periodFilter.hide()
            .subscribeOn(FlowSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { binding.documentsLoading.isRefreshing = true }
            .observeOn(FlowSchedulers.io())
            .map { viewModel.applyPeriodFilter(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.period.setText(it.toString(), false) }
            .also(disposables::add)
    }

    /**
     * Views are wired here, before onResume subscribes the streams that write to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add Clear Drawable to Search Edit Text
        binding.searchEditText.addTextChangedListener(ClearIconTextWatcher(
            binding.searchEditText,
            ContextCompat.getDrawable(binding.searchEditText.context, R.drawable.ic_times),
            ContextCompat.getDrawable(binding.searchEditText.context, R.drawable.ic_find)
        ))
        // Clears the search text when the clear icon is touched, which sends an empty string to
        // onSearchTextChanged through the text stream.
        binding.searchEditText.setOnTouchListener(ClearIconTouchListener({ binding.searchEditText.text?.clear() }, binding.searchEditText))
        //Add Other Attributes
        binding.pager.adapter = pagerAdapter
        // Tabs are built from the pager adapter set on the line before, so the adapter must be
        // assigned first.
        binding.tabLayout.setupWithViewPager(binding.pager)
        // If the fragment has no context, null is passed and the dropdown gets no adapter.
        binding.period.bindAdapter(
            context?.let { PeriodDropdownAdapter.create(it) }
        )
        // The same accent colour is passed twice, so the spinner shows one colour.
        binding.documentsLoading.setColorSchemeColors(
            resolveThemeColor(android.R.attr.colorAccent, context),
            resolveThemeColor(android.R.attr.colorAccent, context)
        )
        // The spinner starts hidden and pull-to-refresh is enabled; a pull calls
        // viewModel.refresh.
        binding.documentsLoading.isRefreshing = false
        binding.documentsLoading.isEnabled = true
        binding.documentsLoading.setOnRefreshListener { viewModel.refresh() }
    }

    /**
     * Callable object so viewBinding can bind without a lambda.
     */
    object DocumentsBindingFactory : ((View) -> FragmentDocumentsBinding) {
        override fun invoke(view: View): FragmentDocumentsBinding = FragmentDocumentsBinding.bind(view)
    }

    /**
     * Opens the invoice screen for a tapped bill. The toolbar back button, title, next button and
     * root layout are mapped to their transition names, so the destination can animate them as
     * shared elements.
     */
    private class OpenBillAction(private val receiver: DocumentsFragment) : (Bill) -> Unit {
        override fun invoke(value: Bill) {
            value
                .let { BillFragmentDirections2.ToInvoiceFragment(it) }
                .let { action ->
                    val extras =
                        FragmentNavigatorExtras(
                            receiver.binding.documentsToolbarBack to receiver.binding.documentsToolbarBack.transitionName,
                            receiver.binding.toolbarTitle to receiver.binding.toolbarTitle.transitionName,
                            receiver.binding.documentsToolbarNext to receiver.binding.documentsToolbarNext.transitionName,
                            receiver.binding.documentsConstraintLayout to receiver.binding.documentsConstraintLayout.transitionName
                        )
                    receiver.navController.navigate(action, extras)
                }
        }
    }

    /**
     * Same as OpenBillAction, but it opens the credit notes screen for the bill.
     */
    private class OpenBillDetailAction(private val receiver: DocumentsFragment) : (Bill) -> Unit {
        override fun invoke(value: Bill) {
            value
                .let { BillFragmentDirections2.ToCreditNotesFragment(it) }
                .let { action ->
                    val extras =
                        FragmentNavigatorExtras(
                            receiver.binding.documentsToolbarBack to receiver.binding.documentsToolbarBack.transitionName,
                            receiver.binding.toolbarTitle to receiver.binding.toolbarTitle.transitionName,
                            receiver.binding.documentsToolbarNext to receiver.binding.documentsToolbarNext.transitionName,
                            receiver.binding.documentsConstraintLayout to receiver.binding.documentsConstraintLayout.transitionName
                        )
                    receiver.navController.navigate(action, extras)
                }
        }
    }

    /**
     * Opens the reconciliation dialog without arguments. The check reads the spinner state, so
     * taps during a pull-to-refresh or a period filter are dropped.
     */
    private class OpenReconciliationAction(private val receiver: DocumentsFragment) : (() -> Unit) {
        override fun invoke() {
            // Ignored while a refresh is still running
            if (!receiver.binding.documentsLoading.isRefreshing) {
                receiver.navController.navigate(ActionOnlyNavDirections(R.id.toReconciliationDialog))
            }
        }
    }

    /**
     * Same shared-element navigation, but it opens the receipt screen for the bill.
     */
    private class OpenBillItemsAction(private val receiver: DocumentsFragment) : (Bill) -> Unit {

        override fun invoke(value: Bill) {
            value
                .let { BillFragmentDirections2.ToReceiptFragment(it) }
                .let { action ->
                    val extras =
                        FragmentNavigatorExtras(
                            receiver.binding.documentsToolbarBack to receiver.binding.documentsToolbarBack.transitionName,
                            receiver.binding.toolbarTitle to receiver.binding.toolbarTitle.transitionName,
                            receiver.binding.documentsToolbarNext to receiver.binding.documentsToolbarNext.transitionName,
                            receiver.binding.documentsConstraintLayout to receiver.binding.documentsConstraintLayout.transitionName
                        )
                    receiver.navController.navigate(action, extras)
                }
        }
    }
}
