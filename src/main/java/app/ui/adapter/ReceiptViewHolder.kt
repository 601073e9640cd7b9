/*
 * Fills a receipt row with a document's description, date and account name, and makes only receipt
 * rows clickable, passing their bill to onReceiptSelected.
 */
package app.ui.adapter

import app.billing.DocumentDescription
import app.billing.ReceiptRow
import app.ui.binding.ItemReceiptBinding
import com.torvifen.cassanova.bl.bill.entity.Bill

class ReceiptViewHolder(
    val binding: ItemReceiptBinding,
    @JvmField val onReceiptSelected: (Bill) -> Unit
) : BindingViewHolder<DocumentDescription>(binding) {
    override fun accept(position: Int, model: DocumentDescription) {
        binding.descriptionText.text = model.description
        binding.dateText.text = model.date
        binding.amountText.text = model.accountName

        if (model is ReceiptRow) {
            binding.contentLayout.setOnClickListener {
                onReceiptSelected.invoke(model.bill)
            }
        } else {
            // Cleared for other rows, so a reused view does not keep the previous receipt's click.
            binding.contentLayout.setOnClickListener(null)
        }
    }
}
