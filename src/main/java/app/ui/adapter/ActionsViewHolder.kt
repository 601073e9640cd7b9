package app.ui.adapter

import android.view.View
import app.payment2.PrinterSettings
import app.ui.binding.ProgressFormBinding

class ActionsViewHolder(val binding: ProgressFormBinding) :
    BindingViewHolder<PrinterSettings>(binding) {

    override fun accept(position: Int, item: PrinterSettings) {
        binding.statusText.text = item.address
        binding.loadingGroup.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        // Setting the listeners on every bind replaces any a recycled row kept from its previous
        // item.
        // The e-receipt step's three choices (classic, anonymous e-receipt, e-receipt by email) print with
        // delivery PAPER, NONE and EMAIL.
        binding.retryButton.setOnClickListener(KindClickListener(this, item, 1))
        binding.cancelButton.setOnClickListener(DepartmentPrinterClickListener(1, this, item))
        binding.confirmButton.setOnClickListener(EmailValidationClickListener(1, this, item))
    }
}
