/*
 * Supplies an item-receipt row layout for document descriptions and wraps each one in a
 * SummaryViewHolder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.billing.DocumentDescription
import app.ui.binding.ItemReceiptBinding

class BillItemDelegate : BaseInvoiceDelegate() {
    override fun inflateBinding(
        group: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewBinding {
        return ItemReceiptBinding.inflate(inflater, group)
    }

    /**
     * The binding must be an ItemReceiptBinding or the cast throws; the resulting holder is cast
     * to the DocumentDescription holder type without a check.
     */
    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<DocumentDescription> =
        SummaryViewHolder(binding as ItemReceiptBinding) as BindingViewHolder<DocumentDescription>

}
