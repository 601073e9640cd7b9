package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.billing.DocumentDescription
import app.ui.binding.ItemReceiptBinding
import com.torvifen.cassanova.bl.bill.entity.Bill

/**
 * The delegate to use for receipt items views.
 */
internal class DocumentsDelegate(private val listener: (Bill) -> Unit) : BaseInvoiceDelegate() {

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        // The row is not attached: the RecyclerView attaches it itself.
        return ItemReceiptBinding.inflate(inflater, parent)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<DocumentDescription> {
        // The cast holds only while inflateBinding returns an ItemReceiptBinding; any other
        // binding here throws ClassCastException.
        return ReceiptViewHolder(binding as ItemReceiptBinding, listener)
    }
}
