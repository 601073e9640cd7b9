package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.billing.DocumentDescription
import app.ui.binding.ItemReceiptBinding
import com.torvifen.cassanova.lite.ui.fragment.OpenBillItemsAction

/**
 * The delegate to use for receipt items views.
 */
internal class DocumentsDelegate(private val listener: OpenBillItemsAction) : BaseInvoiceDelegate<DocumentDescription>() {

    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemReceiptBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<DocumentDescription> {
        // The cast holds only while inflateBinding returns an ItemReceiptBinding; any other
        // binding here throws ClassCastException.
        return ReceiptViewHolder(binding as ItemReceiptBinding, listener)
    }
}
