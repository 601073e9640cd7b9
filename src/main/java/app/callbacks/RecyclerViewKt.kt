package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseDiffAdapter

/**
 * Configura adapter, layout manager e scroll listener della RecyclerView.
 */
fun <T> RecyclerView.configure(block: RecyclerPagingState<T>.() -> Unit) {
    // Only values set in block are applied. Unset ones leave the current adapter or layout manager
    // untouched.
    RecyclerPagingState<T>().apply(block).apply {
        dataSource?.let { this@configure.adapter = it }
        layoutManager?.let { this@configure.layoutManager = it }
        // Listeners are added rather than replaced, so calling configure again stacks them.
        scrollListener?.let { this@configure.addOnScrollListener(it) }
    }
}

/**
 * Allinea la RecyclerView alla nuova lista di voci visualizzabili.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.submitItems(items: List<T>) {
    // Other adapter types get no new list but still run the layout animation. Errors are
    // swallowed.
    try {
        (this.adapter as? BaseDiffAdapter<T>)?.submitList(items)
        this.scheduleLayoutAnimation()
    } catch (e: Throwable) {
        // Gli errori durante l'aggiornamento vengono ignorati.
    }
}
