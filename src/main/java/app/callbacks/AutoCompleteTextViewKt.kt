package app.callbacks

import android.widget.AutoCompleteTextView
import com.jakewharton.rxbinding4.widget.itemClickEvents
import app.ui.adapter.SelectableArrayAdapter
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable

/**
 * Restituisce l'oggetto selezionato nell'adapter di questo componente.
 */
@Suppress("UNCHECKED_CAST")
fun <T> AutoCompleteTextView.getSelectedItem(): T? {
    // The cast to T is unchecked, so a wrong type only fails where the caller uses the item.
    return try {
        (this.adapter as? SelectableArrayAdapter<*>)?.getSelectedItem() as? T
    } catch (e: Throwable) {
        Timber.tag("AutoCompleteTextView").d("Wrong adapter")
        null
    }
}

/**
 * Emette l'oggetto selezionato a ogni clic su una voce.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> AutoCompleteTextView.observeSelection(): Observable<T> {
    // A click with no selected item yields an empty stream, so nothing is emitted rather than
    // null.
    val selection: (Any?) -> Any? = { _ ->
        val item = getSelectedItem<T>()
        if (item != null) Observable.just(item) else Observable.empty<T>()
    }
    // Kind 0 routes flatMap through TaggedCallback.apply, which passes the click value to
    // selection. Selection ignores it.
    // The clicked position becomes the adapter's selection first, as AutoCompleteItemClickListener
    // does, so that selection reads the item just picked.
    return itemClickEvents()
            .doOnNext { (adapter as? SelectableArrayAdapter<*>)?.setSelectedPosition(it.position) }
            .flatMap(TaggedCallback(selection, 0) as io.reactivex.rxjava3.functions.Function<Any, Observable<T>>)
            as Observable<T>
}

/**
 * Seleziona la voce che soddisfa la condizione e ne mostra il testo.
 */
@Suppress("UNCHECKED_CAST")
fun <T> AutoCompleteTextView.filterItems(predicate: (T) -> Boolean) {
    try {
        val adapter = this.adapter as? SelectableArrayAdapter<T>
        adapter?.selectFirstMatching(predicate)
        // With no match the text becomes empty. False keeps the new text from filtering the
        // dropdown.
        this.setText(adapter?.getSelectedItem()?.toString(), false)
    } catch (e: Throwable) {
        Timber.tag("AutoCompleteTextView").d("Wrong adapter")
    }
}

/**
 * Aggiorna il contenuto del componente in sicurezza.
 */
fun <T: SelectableArrayAdapter<*>> AutoCompleteTextView.bindAdapter(adapter: T?) {
    // A null adapter leaves the current adapter and text as they are.
    adapter?.let {
        this.setAdapter(adapter)
        adapter.getSelectedItem()?.let {
            this.setText(it.toString(), false)
        }
    }
}
