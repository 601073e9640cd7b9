/*
 * Binds a bill item into a selectable row: the checkbox mirrors the item's selected flag, and the
 * included item view shows the item without its quantity.
 */
package app.ui.adapter

import android.view.View
import app.billing.BillItemState
import app.bill.bind
import app.ui.binding.ItemCheckRowBinding

class BillViewHolder(val binding: ItemCheckRowBinding) : BindingViewHolder<BillItemState>(binding) {
    override fun accept(position: Int, model: BillItemState) {
        val row = binding

        val state = model
        with(row) {
            // The old listener is removed first, so setting isChecked on a reused row does not
            // report the change through the previous row's listener.
            checkBox.setOnCheckedChangeListener(null)

            with(checkBox) {
                isChecked = state.selected
                visibility = View.VISIBLE
                setOnCheckedChangeListener(PositionCheckListener(state, position))
            }
            with(includedItem) {

                bind(state)
                // Quantity is hidden in this check list. bind runs first, so this
                // overrides whatever it set.
                quantityText.visibility = View.GONE
            }
        }
    }
}
