/*
 * Diff adapter for tax rows. Items match by id, and bindChange patches only the description and
 * rate text on the existing TaxViewHolder. inflateBinding builds TaxItemBinding by hand, looking
 * up each child view and throwing with the missing view's resource name. createViewHolder hands
 * the select and delete callbacks to each holder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bill.totals.BillingUtils
import app.ui.binding.TaxItemBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Tax

class TaxAdapterDelegate(private val onTaxSelected: (Tax) -> Unit, private val onTaxDelete: (Tax) -> Unit) : BaseDiffAdapter<Tax>() {
    override fun areItemsSame(oldItem: Tax, newItem: Tax): Boolean = (oldItem.id == newItem.id)

    /**
     * Compares id, rate and description, the fields shown in the row.
     */
    override fun areContentsSame(oldItem: Tax, newItem: Tax): Boolean = (oldItem.id == newItem.id) && (oldItem.rate == newItem.rate) && (oldItem.description == newItem.description)

    /**
     * The holder must be a TaxViewHolder from createViewHolder. Edit and delete visibility and
     * click listeners stay as the last full bind set them.
     */
    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: Tax, newItem: Tax) {
        holder as TaxViewHolder
        with(holder.binding) {
            if (oldItem.description != newItem.description) {
                descriptionText.text = newItem.description
            }
            if (oldItem.rate != newItem.rate) {
                // With a null context the rate text becomes null.
                valueText.text = holder.itemView.context?.getString(R.string.taxes_value, BillingUtils.formatPrice(newItem.rate))
            }
        }
    }

    override fun inflateBinding(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_tax, parent, false)
        // The item_tax root must be a ConstraintLayout; it is passed both as root and as row.
        val row = view as ConstraintLayout
        // Tracks which child lookup failed, for the error message below
        var missingId = R.id.delete
        // Lookups run in the order delete, description, edit, value, and missingId moves forward
        // just before each one. So if edit is missing, the message names the edit id.
        val deleteIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.delete)
        if (deleteIcon != null) {
            // The description and edit ids come from a different R class than the delete and value
            // ids.
            missingId = com.fenvevo.identity.R.id.description
            val descriptionText = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
            if (descriptionText != null) {
                missingId = com.fenvevo.identity.R.id.edit
                val editIcon = ViewBindings.findChildViewById<ImageView>(view, com.fenvevo.identity.R.id.edit)
                if (editIcon != null) {
                    missingId = R.id.value
                    val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.value)
                    if (valueText != null) {
                        return TaxItemBinding(row, row, deleteIcon, descriptionText, editIcon, valueText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<Tax> {
        return TaxViewHolder(binding as TaxItemBinding, onTaxSelected, onTaxDelete)
    }
}
