/*
 * Supplies an item-receipt row for document descriptions and wraps it in a ReceiptViewHolder that
 * forwards a selected bill to onDocumentSelected.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.billing.DocumentDescription
import app.ui.binding.ItemReceiptBinding
import com.torvifen.cassanova.bl.bill.entity.Bill

class DocumentDelegate(
    private val onDocumentSelected: (Bill) -> Unit
) : BaseInvoiceDelegate() {
    override fun inflateBinding(
        group: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewBinding {
        return ItemReceiptBinding.inflate(inflater, group)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<DocumentDescription> {
        // The binding must be an ItemReceiptBinding, as made by inflateBinding, or the cast
        // throws.
        return ReceiptViewHolder(binding as ItemReceiptBinding, onDocumentSelected)
    }
}
