/*
 * Shows a PrinterSettings entry's address as the text of a label row.
 */
package app.ui.adapter

import app.ui.binding.ItemLabelBinding
import app.payment2.PrinterSettings

class TextItemViewHolder(private val itemBinding: ItemLabelBinding) :
    BindingViewHolder<PrinterSettings>(itemBinding) {

    override fun accept(position: Int, item: PrinterSettings) {
        item.apply {
            itemBinding.labelText.setText(address)
        }
    }
}
