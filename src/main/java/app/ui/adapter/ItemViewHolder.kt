/*
 * Binds one Item to an ItemBinding row, showing its description and first price. The edit and
 * delete icons are visible only when the item is local, and selection and deletion are routed to
 * the constructor's callbacks.
 */
package app.ui.adapter

import android.view.View
import app.bill.totals.BillingUtils
import app.ui.binding.ItemBinding
import com.torvifen.cassanova.bl.items.entity.Item

class ItemViewHolder(
    val binding: ItemBinding,
    onItemSelected: (Item) -> Unit,
    oItemDelete: (Item) -> Unit
) : BindingViewHolder<Item>(binding) {

    @JvmField val onItemSelected = onItemSelected
    @JvmField val onItemDelete = oItemDelete

    override fun accept(position: Int, item: Item) = with(binding) {
        description.text = item.description
        // Only the first price entry is used. When the price list is null or empty, or its first
        // price is null, price.text is not set here.
        item.price?.firstOrNull()?.price?.let {
            price.text = BillingUtils.formatAmount(it)
        }
        // local is nullable, and null takes the else branch, hiding both icons.
        if (item.local == true) {
            editIcon.visibility = View.VISIBLE
            deleteIcon.visibility = View.VISIBLE
            deleteIcon.setOnClickListener { onItemDelete(item) }
        } else {
            editIcon.visibility = View.INVISIBLE
            deleteIcon.visibility = View.INVISIBLE
        }
        itemLayout.setOnClickListener { onItemSelected(item) }
    }

}
