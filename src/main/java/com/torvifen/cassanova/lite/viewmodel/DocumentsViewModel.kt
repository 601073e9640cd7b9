package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/**
 * The documents tab's model, shared by the documents navigation graph: the selected tab, the
 * period and text filters, and the loading state of its lists.
 */
class DocumentsViewModel @Inject constructor(
    application: Application,
    val currencyManager: CurrencyManager,
    val currentOperatorManager: CurrentOperatorManager,
    val storageHandle: StorageHandle,
) : BaseViewModel(application) {

    /** Each emission reloads the lists from their first page. */
    val reloadEvents: PublishSubject<Any> = PublishSubject.create()

    val showLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val selectedTab: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /** The period chosen in the drop-down; the lists show the documents of this period. */
    val periodFilter: BehaviorSubject<Any> = BehaviorSubject.create()

    /** The text typed in the search field; empty shows every document. */
    val searchText: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The document description typed on the documents screen (ActionCallable kind 2 sets it). */
    val descriptionSubject: BehaviorSubject<app.payment2.ValueHolder<String>> = BehaviorSubject.create()

    fun onPeriodSelected(period: Any) = periodFilter.onNext(period)

    fun onSearchTextChanged(text: String) {
        searchText.onNext(text)
        reloadEvents.onNext(Unit)
    }

    /** Starts the reload for a new period and hands the period back for the drop-down's text. */
    fun applyPeriodFilter(period: Any): Any {
        showLoading.onNext(true)
        reloadEvents.onNext(Unit)
        return period
    }

    fun refresh() {
        showLoading.onNext(true)
        reloadEvents.onNext(Unit)
    }
}
