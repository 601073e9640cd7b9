/*
 * Binds a SalesPoint row by writing the name, the address built by formatAddress, and a new
 * container click listener holding this holder and the item. The listener is replaced on each
 * bind, so a reused row refers to its current item.
 */
package app.ui.adapter

import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.manager.ManagerUtils.Companion.formatAddress
import app.ui.binding.ItemSalesPointBinding

/**
 * The item view holder for the sales points list.
 */
class SalesPointViewHolder(
    internal val rowBinding: ItemSalesPointBinding,
    @JvmField val onSalesPointSelected: (SalesPoint) -> Unit
) : BindingViewHolder<SalesPoint>(rowBinding) {

    override fun accept(position: Int, item: SalesPoint) {
        rowBinding.apply {
            name.text = item.name
            address.text = formatAddress(item)
            container.setOnClickListener(SalesPointClickListener(this@SalesPointViewHolder, item))
        }
    }
}
