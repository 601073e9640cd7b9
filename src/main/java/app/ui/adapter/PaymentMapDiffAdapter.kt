/*
 * Drives a list of PaymentMap rows through BaseDiffAdapter. Rows are matched by id, content
 * changes are applied in place by bindChange, and each new row gets a PaymentMapViewHolder that
 * carries the value-change listener. bindChange casts the holder, so it relies on createViewHolder
 * having built every holder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.payment2.PaymentMap
import app.ui.binding.ItemPrinterMapBinding

/**
 * An adapter for a list of printer payment methods.
 */
internal class PaymentMapDiffAdapter(
    private val listener: (PaymentMap, String) -> Unit,
) : BaseDiffAdapter<PaymentMap>() {

    override fun areItemsSame(oldItem: PaymentMap, newItem: PaymentMap) =
        oldItem.id == newItem.id

    /**
     * The last flag is compared too. A change in last alone counts as changed content.
     */
    override fun areContentsSame(oldItem: PaymentMap, newItem: PaymentMap) =
        oldItem.id == newItem.id &&
            oldItem.description == newItem.description &&
            oldItem.value == newItem.value &&
            oldItem.last == newItem.last

    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: PaymentMap, newItem: PaymentMap) {
        val value = newItem.value
        (holder as PaymentMapViewHolder).binding.apply {
            if (oldItem.description != newItem.description) {
                descriptionText.text = newItem.description
            }
            // Compares against the field's current text instead of oldItem, so a value the user
            // has already typed is not written back. setText would fire the holder's text watcher
            // and reset the cursor.
            if (valueInput.text?.toString() != value) {
                valueInput.setText(value)
            }
            if (oldItem.last != newItem.last) {
                // The last row gets a Done action and every other row gets Next, so the keyboard
                // steps from field to field until the final one.
                valueInput.imeOptions = if (newItem.last) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            }
        }
    }

    override fun inflateBinding(group: ViewGroup, inflater: LayoutInflater, viewType: Int) =
        ItemPrinterMapBinding.inflate(inflater, group)

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<PaymentMap> =
        PaymentMapViewHolder(binding as ItemPrinterMapBinding, listener)
}
