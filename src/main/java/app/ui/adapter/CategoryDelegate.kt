/*
 * Shows Category rows in a RecyclerView through BaseDiffAdapter and wires each row to the two
 * callbacks given at construction. inflateBinding builds an ItemHeaderBinding from item_category,
 * and createViewHolder wraps it in a CategoryViewHolder. Later updates for the same category go
 * through bindChange, which rewrites only the views whose data changed. Rows are matched by id
 * alone, while id, description and local together decide whether a row's contents changed.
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
import app.ui.binding.ItemHeaderBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category

class CategoryDelegate constructor(
    @JvmField val onSelected: (Category) -> Unit,
    @JvmField val onDelete: (Category) -> Unit
) : BaseDiffAdapter<Category>() {

    /**
     * Equal ids with different descriptions make this false while areItemsSame stays true. For
     * example, id 7 renamed from "Drinks" to "Beverages" is the same row with changed contents.
     */
    override fun areContentsSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.id == newItem.id && oldItem.description == newItem.description && oldItem.local == newItem.local
    }

    override fun areItemsSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.id == newItem.id
    }

    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: Category, newItem: Category) {
        // The cast holds because createViewHolder in this class only makes CategoryViewHolder
        // instances.
        with((holder as CategoryViewHolder).binding) {
            if (oldItem.description != newItem.description) {
                title.text = newItem.description
            }

            // Visibility changes only when local flips; the click listeners are reattached on
            // every change so they hold the current item. A null local counts as not local.
            if (oldItem.local != newItem.local) {
                // Comparing with true is needed because local is a nullable Boolean.
                if (newItem.local == true) {
                    badge.visibility = View.VISIBLE
                    icon.visibility = View.VISIBLE
                } else {
                    badge.visibility = View.INVISIBLE
                    icon.visibility = View.INVISIBLE
                }
            }
            if (newItem.local == true) {
                icon.setOnClickListener {
                    onDelete(newItem)
                }
            }
            container.setOnClickListener {
                onSelected(newItem)
            }
        }
    }

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        val view = inflater.inflate(R.layout.item_category, parent, false)
        // This throws ClassCastException unless the layout's root is a ConstraintLayout. That one
        // root is passed as both of the binding's first two arguments.
        val layout = view as ConstraintLayout
        // Id reported when a required child view is missing
        var missingId = R.id.delete
        // Children are looked up in the order delete, description, edit, and missingId moves to
        // each id just before its lookup, so the exception names the first view absent. If delete
        // is found but description is not, the message names description. The description and edit
        // ids come from a different R class than delete.
        val delete = ViewBindings.findChildViewById<ImageView>(view, R.id.delete)
        if (delete != null) {
            missingId = com.fenvevo.identity.R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
            if (description != null) {
                missingId = com.fenvevo.identity.R.id.edit
                val edit = ViewBindings.findChildViewById<ImageView>(view, com.fenvevo.identity.R.id.edit)
                if (edit != null) {
                    return ItemHeaderBinding(layout, layout, delete, description, edit)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createViewHolder(
        binding: ViewBinding,
        viewType: Int
    ): BindingViewHolder<Category> {
        // The cast holds only because inflateBinding in this class returns an ItemHeaderBinding.
        return CategoryViewHolder(binding as ItemHeaderBinding, onSelected, onDelete)
    }

}
