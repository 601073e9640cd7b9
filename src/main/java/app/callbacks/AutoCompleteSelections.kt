package app.callbacks

import android.widget.AutoCompleteTextView
import app.ui.adapter.SelectableArrayAdapter
import com.jakewharton.rxbinding4.widget.itemClickEvents
import io.reactivex.rxjava3.core.Observable

/**
 * Emette la posizione della voce scelta nel menu a tendina. With a SelectableArrayAdapter the
 * position is also marked as the adapter's selection, as AutoCompleteItemClickListener does.
 */
fun AutoCompleteTextView.itemSelections(): Observable<Int> =
    itemClickEvents().map { event ->
        (adapter as? SelectableArrayAdapter<*>)?.setSelectedPosition(event.position)
        event.position
    }

/**
 * Emette la voce scelta nel menu a tendina, as the adapter holds it (any adapter, not only a
 * SelectableArrayAdapter).
 */
fun AutoCompleteTextView.itemSelected(): Observable<Any> =
    itemClickEvents().map { event -> event.view.getItemAtPosition(event.position) }
