package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.CreditNoteListFunction
import app.billing.DateRange
import app.billing.DocumentsLoader
import app.billing.InvoiceListFunction
import app.billing.ReconciliationListMapper
import app.billing.SwitchFunction
import app.payment2.ValueHolder
import app.ui.adapter.NamedOption
import app.ui.adapter.Period
import app.ui.adapter.PeriodDropdownAdapter.Companion.buildOptions
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import useractions.PagedQuery
import javax.inject.Inject

/**
 * The documents tab's model, shared by the documents navigation graph: the selected tab, the
 * period and text filters, the loading state and the four lists (receipts, invoices,
 * reconciliations, credit notes), each loaded a page at a time for the chosen period.
 */
class DocumentsViewModel @Inject constructor(
    @JvmField val application: Application,
    val currencyManager: CurrencyManager,
    val currentOperatorManager: CurrentOperatorManager,
    val storageHandle: StorageHandle,
) : BaseViewModel(application) {

    /** Each emission reloads the lists from their first page. */
    val reloadEvents: PublishSubject<Any> = PublishSubject.create()

    val showLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val selectedTab: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /** The period chosen in the drop-down (its first option at the start); the lists show the documents of this period. */
    val periodFilter: BehaviorSubject<Any> = BehaviorSubject.createDefault(application.buildOptions().first())

    /** The text typed in the search field; empty shows every document. */
    val searchText: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The document description typed on the documents screen (ActionCallable kind 2 sets it). */
    val descriptionSubject: BehaviorSubject<app.payment2.ValueHolder<String>> = BehaviorSubject.create()

    /** Receipts (first tab). */
    val billList = PagedQuery(PAGE_SIZE) { offset, size, range -> DocumentsLoader(storageHandle, this)(offset, size, range as DateRange?) }

    /** Invoices (second tab). */
    val pendingBillList = PagedQuery(PAGE_SIZE) { offset, size, range -> InvoiceListFunction(storageHandle, this)(offset, size, range) }

    /**
     * Reconciliations, the daily closures (third tab): app.billing.ReconciliationListMapper reads
     * them through app.sorting.ReconciliationHelper.
     */
    val closedBillList = PagedQuery(PAGE_SIZE) { offset, size, range -> ReconciliationListMapper(this)(offset, size, range as DateRange?) }

    /** Credit notes on receipts (fourth tab). */
    val draftBillList = PagedQuery(PAGE_SIZE) { offset, size, range -> CreditNoteListFunction(storageHandle, this)(offset, size, range) }

    private val lists = listOf(billList, pendingBillList, closedBillList, draftBillList)

    init {
        // The period and the search text make the lists' filter: the period's dates, the text as
        // the document number (SwitchFunction kind 0 builds the DateRange).
        disposables.add(
            Observable.combineLatest(periodFilter, searchText) { period, text -> periodOf(period) to text }
                .subscribe { (period, text) ->
                    val range = SwitchFunction(0).invoke(period, ValueHolder(text)) as DateRange
                    lists.forEach { it.setFilter(range) }
                }
        )
        disposables.add(reloadEvents.subscribe { lists.forEach { it.reset() } })
        // A page arriving ends the loading indicator.
        lists.forEach { list -> disposables.add(list.getPagedList().subscribe { showLoading.onNext(false) }) }
    }

    /** The next page of each list, asked for when its page is scrolled to the end. */
    fun doClosedInvoicesList(): Observable<Any> = Observable.fromCallable { billList.nextPage() }

    fun doPendingInvoicesList(): Observable<Any> = Observable.fromCallable { pendingBillList.nextPage() }

    fun doDraftInvoicesList(): Observable<Any> = Observable.fromCallable { draftBillList.nextPage() }

    fun doInvoicesList(): Observable<Any> = Observable.fromCallable { closedBillList.nextPage() }

    fun onPeriodSelected(period: Any) = periodFilter.onNext(period)

    fun onSearchTextChanged(text: String) {
        searchText.onNext(text)
    }

    /** Starts the reload for a new period and hands the period back for the drop-down's text. */
    fun applyPeriodFilter(period: Any): Any {
        showLoading.onNext(true)
        reloadEvents.onNext(Unit)
        return period
    }

    /**
     * The daily closure (ReconciliationDialog): prints it and saves it (androidx.webkit.internal.CallableDispatcher
     * kind 3); true only when it was printed and saved.
     */
    fun reconcile(): Boolean = androidx.webkit.internal.CallableDispatcher(this, 3).call() as Boolean

    /** Each daily closure's outcome, for the documents screen (androidx.navigation.y_2 kind 6). */
    val reconciliationResult: PublishSubject<Boolean> = PublishSubject.create()

    fun refresh() {
        showLoading.onNext(true)
        reloadEvents.onNext(Unit)
    }

    override fun onCleared() {
        lists.forEach { it.disposables.clear() }
        super.onCleared()
    }

    private fun periodOf(selection: Any): Period = (selection as? NamedOption)?.value ?: selection as Period

    companion object {
        /** Documents a page of a list holds. */
        const val PAGE_SIZE = 20
    }
}
