/*
 * Provides a RecyclerView adapter that owns its item list and turns list replacements into
 * fine-grained updates. submitList diffs the current items against the new list through
 * DiffCallback, which asks the subclass whether items match by identity and by content. Changed
 * rows get an old/new ItemPair payload that bindChange uses to patch only what differs. Full binds
 * go through BindingViewHolder.accept.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseDiffAdapter<ITEM : Any>() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding
    abstract fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<ITEM>
    abstract fun areItemsSame(oldItem: ITEM, newItem: ITEM): Boolean
    abstract fun areContentsSame(oldItem: ITEM, newItem: ITEM): Boolean
    abstract fun bindChange(holder: RecyclerView.ViewHolder, oldItem: ITEM, newItem: ITEM)

    /**
     * Backs every position; changing it directly sends no change notification.
     */
    val items = ArrayList<ITEM>()

    final override fun getItemCount() = items.size

    fun submitList(newItems: List<ITEM>) {
        // The diff must run before items is cleared, because DiffCallback reads the old list from
        // items. With move detection on, old [A,B] to new [B,A,C] reports one move and one insert.
        DiffUtil.calculateDiff(DiffCallback(newItems, this), true).dispatchUpdatesTo(this)
        items.clear()
        items.addAll(newItems)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return createViewHolder(inflateBinding(parent, inflater, viewType), viewType)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions are skipped, and runCatching drops a failed cast or a failure in
        // accept, leaving the row unchanged.
        items.getOrNull(position)?.runCatching {
            val item = holder as? BindingViewHolder<ITEM>
            item?.accept(position, this)
        }
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, super routes this to the two-argument full bind.
        if (payloads.isEmpty()) return super.onBindViewHolder(holder, position, payloads)
        runCatching {
            // Payloads from several pending changes can pile up; taking the old item from the
            // first pair and the new item from the last spans all of them. Any failure falls back
            // to a full bind.
            val oldItem = (payloads.first() as ItemPair<ITEM>).first
            val newItem = (payloads.last() as ItemPair<ITEM>).second
            bindChange(holder, oldItem, newItem)
        }.onFailure { super.onBindViewHolder(holder, position, payloads) }
    }

    // Compares the current items with the new list; the change payload pairs the old and the new item
    private class DiffCallback<T : Any>(private val newList: List<T>, private val adapter: BaseDiffAdapter<T>) : DiffUtil.Callback() {
        override fun getOldListSize() = adapter.items.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            adapter.areItemsSame(adapter.items[oldItemPosition], newList[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            adapter.areContentsSame(adapter.items[oldItemPosition], newList[newItemPosition])

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any =
            ItemPair(adapter.items[oldItemPosition], newList[newItemPosition])
    }
}
