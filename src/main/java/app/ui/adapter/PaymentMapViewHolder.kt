/*
 * Binds one PaymentMap to an editable row. accept fills the description and value. A text watcher,
 * added once per holder, receives the holder itself, through which it can reach boundItem and
 * onPaymentMapValueChange.
 */
package app.ui.adapter

import android.view.inputmethod.EditorInfo
import app.payment2.PaymentMap
import app.ui.binding.ItemPrinterMapBinding

/**
 * A view holder for a printer payment method.
 */
internal class PaymentMapViewHolder(
    val binding: ItemPrinterMapBinding,
    onPaymentMapValueChange: (PaymentMap, String) -> Unit,
) : BindingViewHolder<PaymentMap>(binding) {

    var boundItem: PaymentMap? = null

    val onPaymentMapValueChange: (PaymentMap, String) -> Unit = onPaymentMapValueChange

    init {
        binding.valueInput.addTextChangedListener(HolderTextWatcher2(this))
    }

    override fun accept(position: Int, item: PaymentMap) {
        val value = item.value
        // Set before the setText below, so a watcher fired by that call already sees the new item
        // rather than the row's previous one.
        boundItem = item
        binding.apply {
            descriptionText.text = item.description
            if (valueInput.text?.toString() != value) {
                valueInput.setText(value)
            }
            valueInput.imeOptions = if (item.last) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
        }
    }
}
