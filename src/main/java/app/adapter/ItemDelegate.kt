package app.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ItemDelegate<I : T, T, VH : RecyclerView.ViewHolder> :
    AdapterDelegate<T>() {

    abstract fun isItemOfType(item: T, items: List<T>): Boolean

    override fun isForViewType(position: Int, items: List<T>) =
        isItemOfType(items[position], items)

    abstract fun bindItem(item: I, holder: VH, payloads: List<Any>)

    /**
     * The casts are unchecked, so isItemOfType must accept only items that really are I.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: List<T>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) =
        bindItem(items[position] as I, holder as VH, payloads)
}
