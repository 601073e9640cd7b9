/*
 * Adapter delegate for bill lines. It inflates item_bill_item, wraps the view in a
 * VariationItemBinding and builds a BillItemViewHolder, whose accept hands the whole BillItemModel
 * to the binding's bind extension.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bill.bind
import app.payment2.BillItemModel
import app.ui.binding.VariationItemBinding
import com.teamsystem.cassaessential.R

class BillItemAdapterDelegate : DiffItemAdapter<BillItemModel>() {
    override fun inflateBinding(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int,
    ): ViewBinding = VariationItemBinding.bind(layoutInflater.inflate(R.layout.item_bill_item, parent, false))

    override fun createViewHolder(
        binding: ViewBinding,
        viewType: Int,
    ): BindingViewHolder<BillItemModel> = BillItemViewHolder(binding as VariationItemBinding)

    /**
     * Holders passed here must have come from createViewHolder; any other ViewHolder type fails
     * the cast.
     */
    override fun getViewBinding(holder: RecyclerView.ViewHolder): VariationItemBinding = (holder as BillItemViewHolder).binding

    class BillItemViewHolder(val binding: VariationItemBinding): BindingViewHolder<BillItemModel>(binding) {
        override fun accept(
            i: Int,
            value: BillItemModel,
        ) {
            // All field mapping for the row lives in the bind extension, and the position is
            // unused.
            binding.bind(value)
        }
    }
}
