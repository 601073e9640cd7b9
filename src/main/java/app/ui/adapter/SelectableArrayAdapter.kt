package app.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

/**
 * The generic selectable array adapter used for dropdown lists.
 */
open class SelectableArrayAdapter<T>(
    context: Context,
    items: List<T>,
    @LayoutRes textViewResourceId: Int
) : ArrayAdapter<ValueHolder<T>>(context, textViewResourceId) {

    /**
     * Each item is wrapped in a ValueHolder whose changed flag marks the selection.
     */
    private val items = items.map { ValueHolder<T>(it) }

    init {
        super.addAll(this.items)
    }

    override fun getItem(position: Int): ValueHolder<T>? {
        return items.getOrNull(position)
    }

    /**
     * Retrieve the selected item in the list based on the internal state.
     */
    fun getSelectedItem(): T? {
        return items.firstOrNull { it.changed }?.value
    }

    /**
     * Every other flag is cleared; a position outside the range, such as -1, clears the selection
     * entirely.
     */
    fun setSelectedPosition(position: Int) {
        items.forEachIndexed { index, holder ->
            holder.changed = index == position
        }
    }

    fun selectFirstMatching(predicate: (T) -> Boolean) {
        // No match gives index -1, which clears the selection.
        setSelectedPosition(items.indexOfFirst { predicate(it.value) })
    }

    override fun getCount(): Int {
        return items.size
    }
}
