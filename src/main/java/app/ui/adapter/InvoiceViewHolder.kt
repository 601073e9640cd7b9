package app.ui.adapter

import app.billing.DocumentDescription
import app.billing.ReceiptRow
import app.ui.binding.DetailRowBinding
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment.OpenBillAction

class InvoiceViewHolder(
    private val binding: DetailRowBinding,
    private val onInvoiceSelected: OpenBillAction
) : BindingViewHolder<DocumentDescription>(binding) {

    /**
     * Date, description and account name are filled for every row.
     */
    override fun accept(position: Int, item: DocumentDescription) {

        binding.rightText.text = item.description
        binding.leftText.text = item.date
        binding.nameText.text = item.accountName

        val document = item
        // Only ReceiptRow entries get a tap handler, which opens document.bill.
        if (document is ReceiptRow) {
            binding.detailsContainer.setOnClickListener {
                onInvoiceSelected(document.bill)
            }
        }
    }
}
