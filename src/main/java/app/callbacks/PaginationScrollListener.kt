/*
 * Emits a bare event on events every time a scroll leaves the last fully visible row of a linear
 * list within 15 of the end, so a subscriber can load more.
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.subjects.PublishSubject

class PaginationScrollListener : RecyclerView.OnScrollListener() {

    val events: PublishSubject<Any> = PublishSubject.create()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Segnala il caricamento quando l'ultima voce completamente visibile dista meno di 15 dalla fine
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val recyclerAdapter = recyclerView.adapter ?: return
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // With 40 items the threshold is 25, so positions 25 and above fire; with fewer than 15
        // items even -1, meaning no fully visible row, fires.
        if (lastVisibleItem >= (recyclerAdapter.itemCount - 15)) {
            events.onNext(Any())
        }
    }
}
