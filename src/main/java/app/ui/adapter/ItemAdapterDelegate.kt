/*
 * Backs a list of Item rows with diff-aware updates. Rows are matched by id and compared on a
 * chosen set of fields. bindChange rewrites only the views whose field differs and rebinds the
 * click handlers to the newest item. inflateBinding builds an ItemBinding from the item_item
 * layout, and createViewHolder wraps it in an ItemViewHolder that holds both listeners.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.bill.totals.BillingUtils
import app.ui.binding.ItemBinding

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item


class ItemAdapterDelegate(
    @JvmField val onDeleteListener: (Item) -> Unit,
    @JvmField val onEditListener: (Item) -> Unit
) : BaseDiffAdapter<Item>() {

    /**
     * Identity rests on id alone, so an item whose id stays the same while other fields change
     * counts as the same row with changed contents.
     */
    override fun areItemsSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Rows count as unchanged when id, department id, description, first price, local flag and
     * category id all match.
     */
    override fun areContentsSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.id == newItem.id
                && oldItem.department?.id == newItem.department?.id
                && oldItem.description == newItem.description
                && oldItem.price?.firstOrNull()?.price == newItem.price?.firstOrNull()?.price
                && oldItem.local == newItem.local
                && oldItem.category?.id == newItem.category?.id
    }

    /**
     * Each view is touched only when its field differs between the old and new item, so unchanged
     * text and visibility are left as they are.
     */
    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: Item, newItem: Item) {
        with((holder as ItemViewHolder).binding) {
            if (oldItem.description != newItem.description) {
                description.text = newItem.description
            }
            if (oldItem.price?.firstOrNull()?.price != newItem.price?.firstOrNull()?.price) {
                val newPrice = newItem.price?.firstOrNull()?.price
                // When the new first price is null, for example 2.50 becoming null, the earlier
                // price text stays on screen.
                if( newPrice != null){
                    price.text = BillingUtils.formatAmount(newPrice)
                }
            }
            if (oldItem.local != newItem.local) {
                // INVISIBLE rather than GONE keeps the icons' space, so the row layout does not
                // shift when the local flag flips.
                if (newItem.local) {
                    editIcon.visibility = View.VISIBLE
                    deleteIcon.visibility = View.VISIBLE
                } else {
                    editIcon.visibility = View.INVISIBLE
                    deleteIcon.visibility = View.INVISIBLE
                }
            }
            // The clicks are rebound on every change, so they pass the current item.
            if (newItem.local) {
                deleteIcon.setOnClickListener {
                    onDeleteListener(newItem)
                }
            }
            itemLayout.setOnClickListener {
                onEditListener(newItem)
            }
        }
    }

    override fun inflateBinding(
        parent: ViewGroup, inflater: LayoutInflater, viewType: Int
    ): ViewBinding {
        // attachToRoot is false, so the row is not added to the parent here, and the cast fails if
        // the layout root is not a ConstraintLayout.
        val view = inflater.inflate(R.layout.item_item, parent, false)
        val layout = view as ConstraintLayout
        // id of the child view currently looked up, reported if it is missing
        var missingId = R.id.delete
        // The lookups run in a fixed chain: delete, description, edit, then price. The first view
        // that is absent stops the chain, and its id stays in missingId, so a missing edit icon is
        // the one reported.
        val deleteView = ViewBindings.findChildViewById<ImageView>(view, R.id.delete)
        if (deleteView != null) {
            missingId = com.fenvevo.identity.R.id.description
            val descriptionView = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
            if (descriptionView != null) {
                missingId = com.fenvevo.identity.R.id.edit
                val editView = ViewBindings.findChildViewById<ImageView>(view, com.fenvevo.identity.R.id.edit)
                if (editView != null) {
                    missingId = R.id.price
                    val priceView = ViewBindings.findChildViewById<TextView>(view, R.id.price)
                    if (priceView != null) {
                        // The root layout fills both the root slot and the clickable item layout
                        // slot.
                        return ItemBinding(layout, layout, deleteView, descriptionView, editView, priceView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<Item> {
        // The cast expects the binding that inflateBinding produced.
        return ItemViewHolder(binding as ItemBinding, onEditListener, onDeleteListener)
    }
}
