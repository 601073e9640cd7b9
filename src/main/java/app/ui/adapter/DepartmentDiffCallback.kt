/*
 * Drives a RecyclerView of departments on top of BaseDiffAdapter. Rows are matched by id and
 * compared by id, tax rate, description and local flag. Rows whose contents differ are patched in
 * place by bindChange instead of being fully rebound. inflateBinding builds the row binding by
 * hand, and createViewHolder wraps it with the onEdit and onDelete callbacks passed to the
 * constructor.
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
import app.bill.totals.BillingUtils.formatPrice
import app.ui.binding.ItemDepartmentBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import java.math.BigDecimal

class DepartmentDiffCallback(
    @JvmField val onEdit: (Department) -> Unit,
    @JvmField val onDelete: (Department) -> Unit
) : BaseDiffAdapter<Department>() {

    /**
     * Identity is the id alone, so an edited department keeps its row and goes to areContentsSame
     * instead of being removed and reinserted.
     */
    override fun areItemsSame(oldItem: Department, newItem: Department): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Rates are compared as BigDecimal with equals, where scale counts: 22.0 and 22.00 differ, so
     * such a pair counts as changed and goes to bindChange.
     */
    override fun areContentsSame(oldItem: Department, newItem: Department): Boolean {
        return oldItem.id == newItem.id
                && oldItem.tax?.rate == newItem.tax?.rate
                && oldItem.description == newItem.description
                && oldItem.local == newItem.local
    }

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        val view = inflater.inflate(R.layout.item_department, parent, false)
        val layout = view as ConstraintLayout
        // missingId is moved forward before each lookup, in the order delete, description, edit,
        // taxRate, so on failure the exception names the first required child that was not found.
        var missingId = R.id.delete
        val delete = ViewBindings.findChildViewById<ImageView>(view, R.id.delete)
        if (delete != null) {
            missingId = com.fenvevo.identity.R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
            if (description != null) {
                missingId = com.fenvevo.identity.R.id.edit
                val edit = ViewBindings.findChildViewById<ImageView>(view, com.fenvevo.identity.R.id.edit)
                if (edit != null) {
                    missingId = R.id.taxRate
                    val taxRate = ViewBindings.findChildViewById<TextView>(view, R.id.taxRate)
                    if (taxRate != null) {
                        // The root ConstraintLayout is passed twice, once as the binding root and
                        // once as a field.
                        return ItemDepartmentBinding(layout, layout, delete, description, edit, taxRate)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<Department> {
        // The cast holds because inflateBinding in this adapter returns only
        // ItemDepartmentBinding.
        return DepartmentViewHolder(binding as ItemDepartmentBinding, onEdit, onDelete)
    }

    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: Department, newItem: Department) {

        // Formats a rate through the taxes_value string resource; it yields null when the holder
        // has no context, which clears the text the same way a null rate does.
        fun fromInt(rate: BigDecimal): String? {
            return holder.itemView.context?.run {
                getString(R.string.taxes_value, formatPrice(rate))
            }
        }

        val binding = (holder as DepartmentViewHolder).binding
        if (oldItem.description != newItem.description) {
            binding.descriptionText.text = newItem.description
        }

        if (oldItem.tax?.rate != newItem.tax?.rate) {
            // A rate becoming null clears the text.
            binding.taxRateText.text = newItem.tax?.rate?.let {
                fromInt(it)
            }
        }

        // Button visibility is updated only when local changes; the listeners are reattached
        // on every change so they hold the current item.
        if (oldItem.local != newItem.local) {
            // INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not
            // shift when local flips.
            if (newItem.local) {
                binding.run {
                    val edit = editButton
                    val delete = deleteButton
                    edit.visibility = View.VISIBLE
                    delete.visibility = View.VISIBLE
                }
            } else {
                binding.run {
                    editButton.visibility = View.INVISIBLE
                    deleteButton.visibility = View.INVISIBLE
                }
            }
        }

        if (newItem.local) {
            binding.deleteButton.setOnClickListener {
                onDelete(newItem)
            }
        }

        // A tap anywhere on the row calls onEdit with the newest item.
        binding.rootLayout.setOnClickListener {
            onEdit(newItem)
        }
    }
}
