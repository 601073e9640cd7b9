/*
 * Dispatches a RecyclerView list adapter's work to delegates keyed by view type in a
 * DelegateAdapter. getItemViewType asks each delegate in index order whether it handles the item
 * at a position, and returns the key of the first one that does. onCreateViewHolder and both
 * onBindViewHolder overloads then look up the same delegate by that key. When nothing matches,
 * view type 0 is returned, and a view type with no delegate gets a holder around an empty
 * FrameLayout.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
open class DelegatingListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<*>,
    delegates: DelegateAdapter<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<T>) {
    val delegates: DelegateAdapter<T>

    init {
        this.delegates = delegates
    }

    override fun getItemViewType(position: Int): Int {
        val items = currentList as? List<T> ?: currentList
        val delegates = this.delegates.delegates
        val delegatesCount = delegates.size()
        // The first matching delegate wins, so if two delegates accept the same item, the lower
        // index decides its view type.
        for (i in 0 until delegatesCount) {
            val delegate = delegates.valueAt(i)
            if (delegate != null && delegate.isForViewType(position, items)) {
                return delegates.keyAt(i)
            }
        }
        // No delegate handles this item: its text is still built, then view type 0 is used
        items[position].toString()
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = currentList as? List<T> ?: currentList
        // holder.itemViewType is the key returned earlier by getItemViewType, so this finds the
        // delegate that created the holder.
        val delegate = delegates.delegates[holder.itemViewType]
        if (delegate != null) {
            delegate.onBindViewHolder(items, position, holder, DelegateAdapter.unitValue)
        } else {
            // No delegate registered for this view type
            holder.itemViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = delegates.delegates[viewType]
        if (delegate != null) {
            return delegate.onCreateViewHolder(parent)
        }
        // This fallback keeps the adapter from ever returning a null holder, even for a view type
        // with no delegate.
        return DelegateAdapter.DelegateViewHolder(FrameLayout(parent.context))
    }

    /**
     * RecyclerView calls this overload for partial updates, and its payloads are forwarded to the
     * delegate unchanged.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val items = currentList as? List<T> ?: currentList
        val delegate = delegates.delegates[holder.itemViewType]
        if (delegate != null) {
            delegate.onBindViewHolder(items, position, holder, payloads)
        } else {
            // No delegate registered for this view type
            holder.itemViewType
        }
    }
}
