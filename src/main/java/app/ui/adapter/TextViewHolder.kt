/*
 * Shows a printer setting's address as a single text label.
 */
package app.ui.adapter

import app.payment2.PrinterSettings
import app.ui.binding.SimpleLabelBinding

class TextViewHolder(val binding: SimpleLabelBinding) : BindingViewHolder<PrinterSettings>(binding) {
    override fun accept(position: Int, model: PrinterSettings) {
        binding.labelText.text = model.address
    }
}
