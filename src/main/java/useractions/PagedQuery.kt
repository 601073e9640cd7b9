package useractions

import app.billing.MultiModeTask
import app.payment2.ValueHolder
import app.worker.tasks.DownloadParamsCallable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A list loaded a page at a time for a filter (the documents tabs' lists). A new filter, or a
 * change broadcast, loads it again from the first page; each page request loads the next page,
 * until a page comes back shorter than [pageSize]. A page is loaded by MultiModeTask kind 2 (page
 * 1 replaces the list, later pages are merged into it) and the query starts again through
 * DownloadParamsCallable kind 1.
 */
class PagedQuery(
    /** Rows a page holds. */
    @JvmField val pageSize: Int,
    /** Loads the rows from an offset: (offset, size, filter) -> rows. */
    @JvmField val pageLoader: (Int, Int, Any?) -> List<Any?>,
) {
    /** The filter the pages are loaded for; a ValueHolder, so no filter (null) is a value too. */
    @JvmField val filterState: BehaviorSubject<ValueHolder<Any?>> = BehaviorSubject.create()

    /** The number of the page to load, from 1. */
    @JvmField val pageSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /** Set once a page came back short: there is nothing more to load. */
    @JvmField val finished = AtomicBoolean(false)

    /** The rows loaded so far. */
    @JvmField val resultsState: BehaviorSubject<List<Any?>> = BehaviorSubject.create()

    @JvmField val disposables = CompositeDisposable()

    init {
        // Pages load one after the other, off the main thread, and one list's at a time: the lists'
        // readers share their date formats (BillDao.dateFormat), which take one thread at a time.
        // Resets come from several io threads at once, so the page numbers are serialized first.
        disposables.add(pageSubject.serialize().observeOn(Schedulers.io()).subscribe { page -> synchronized(PagedQuery::class.java) { MultiModeTask(2, this, page).call() } })
        disposables.add(filterState.subscribe { reset() })
    }

    /** The rows loaded so far, each time a page arrives. */
    fun getPagedList(): Observable<List<Any?>> = resultsState.hide()

    /** Loads the list again from the first page (when its data changed). */
    fun observeChanges(): Observable<Any> = Observable.fromCallable { reset() }

    /** Asks for the page after the last one, unless the last one was short. */
    fun nextPage() {
        if (!finished.get()) {
            pageSubject.onNext((pageSubject.value ?: 0) + 1)
        }
    }

    /** Starts again from the first page. */
    fun reset() {
        DownloadParamsCallable(this, 1).call()
    }

    /** Loads the list again for another filter. */
    fun setFilter(filter: Any?) = filterState.onNext(ValueHolder(filter))
}
