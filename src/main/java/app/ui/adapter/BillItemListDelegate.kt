/*
 * Builds the check-list row for bill items by hand from a layout, pairing a checkbox with an
 * included bill-item view, and hands the result to BillViewHolder. getViewBinding reaches back
 * into a holder and returns only the included item's binding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.billing.BillItemState
import app.ui.binding.ItemCheckRowBinding
import app.ui.binding.VariationItemBinding
import com.teamsystem.cassaessential.R

class BillItemListDelegate : DiffItemAdapter<BillItemState>() {

    override fun inflateBinding(group: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        val root = inflater.inflate(R.layout.item_credit_note_bill_item, group, false)
        // missingId starts at the first required view and moves to the checkbox once the bill item
        // is found, so the exception names the first view that is absent.
        var missingId = R.id.billItem
        val billItem = ViewBindings.findChildViewById<View>(root, R.id.billItem)
        if (billItem != null) {
            val billItemBinding = VariationItemBinding.bind(billItem)
            val checkBox = ViewBindings.findChildViewById<CheckBox>(root, com.karumi.dexter.R.id.checkbox)
            if (checkBox != null) {
                // The root view must be a ConstraintLayout for this cast to succeed.
                return ItemCheckRowBinding(root as ConstraintLayout, billItemBinding, checkBox)
            }
            missingId = com.karumi.dexter.R.id.checkbox
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<BillItemState> {
        return BillViewHolder(binding as ItemCheckRowBinding)
    }

    /**
     * Works only for holders made by createViewHolder here; any other holder type makes the cast
     * throw.
     */
    override fun getViewBinding(holder: RecyclerView.ViewHolder): VariationItemBinding {
        return (holder as BillViewHolder).binding.includedItem
    }
}
