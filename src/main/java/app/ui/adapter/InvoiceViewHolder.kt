/*
 * Binds a document row showing its description, date and account name. The row opens its bill
 * through onInvoiceSelected only when it is a ReceiptRow.
 */
package app.ui.adapter

import app.billing.DocumentDescription
import app.billing.ReceiptRow
import app.ui.binding.DetailRowBinding
import com.torvifen.cassanova.bl.bill.entity.Bill

class InvoiceViewHolder(
    private val binding: DetailRowBinding,
    @JvmField val onInvoiceSelected: (Bill) -> Unit
) : BindingViewHolder<DocumentDescription>(binding) {

    override fun accept(position: Int, item: DocumentDescription) {

        binding.personName.text = item.description
        binding.personAddress.text = item.date
        binding.itemTitle.text = item.accountName

        val document = item
        if (document is ReceiptRow) {
            binding.listItemLayout.setOnClickListener {
                onInvoiceSelected(document.bill)
            }
        } else {
            // Clearing is needed because holders are recycled: a non-receipt row would otherwise
            // keep the previous receipt's click handler.
            binding.listItemLayout.setOnClickListener(null)
        }
    }
}
